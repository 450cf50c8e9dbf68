/*
 * Handles clicks on a group row's warning icon. It looks up the group at the stored position when
 * clicked and passes that group's insurance description to the adapter's listener, doing nothing
 * while no listener is set.
 */
package com.galladex.eman.models.confirmorder.adapter;

import android.view.View;

class InsuranceDescClickListener implements View.OnClickListener {
    final InsuranceExpandableAdapter owner;
    final int position;

    InsuranceDescClickListener(InsuranceExpandableAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onInsuranceDescClick(owner.groups.get(position).getInsuranceDesc());
        }
    }
}
