/*
 * Handles the response to the nearby-outlets request that UseCarPresenter.loadNearbyPoints sends.
 * A 200 with dots is turned into overlay beans for the map. A 200 with an empty list shows a
 * message that there are no outlets nearby. Result 264 and network failures have their own view
 * calls, and any other code shows the server message.
 */
package com.galladex.eman.models.usecar;

import com.galladex.eman.models.usecar.bean.Points;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;

class NearbyPointsCallback implements HttpEngine.ResponseCallback {
    final UseCarPresenter presenter;

    NearbyPointsCallback(UseCarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (status.getResultCode() == 200) {
            Points point = JsonParser.getParsedData(status.getData(), Points.class);
            // If the body parses to null or has no dots list, nothing at all is shown to the user.
            if (point != null && point.getDots() != null) {
                if (point.getDots().size() > 0){
                    presenter.view.showOverLays(presenter.toOverLayBeans(point));
                } else {
                    presenter.view.showFail("附近暂无网点");
                }
            }
        } else if (status.getResultCode() == 264) {
            // dataFail, showFail and timeOutFail are not declared in UseCarView, so they come
            // through BaseContract.
            presenter.view.dataFail();
        } else {
            presenter.view.showFail(status.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Every exception from the request is reported the same way, as a timeout.
        presenter.view.timeOutFail();
    }
};
