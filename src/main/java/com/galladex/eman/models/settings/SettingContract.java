/*
 * Declares the logout call and the view callback fired when logout succeeds.
 */
package com.galladex.eman.models.settings;

import com.galladex.eman.base.BaseContract;

public interface SettingContract {
    interface LogoutPresenter {
        void logout();
    }

    interface LogoutView extends BaseContract {
        void onLogoutSuccess();
    }
}
