/*
 * Wraps the records under the field accidentList, returned as set, so it is null until assigned.
 */
package com.galladex.eman.models.peccancyrecord.beans;

import java.util.List;

public class PeccancyRecordList {

    private List<PeccancyRecordBean> accidentList;

    public List<PeccancyRecordBean> getAccidentList() {
        return accidentList;
    }

    public void setAccidentList(List<PeccancyRecordBean> accidentList) {
        this.accidentList = accidentList;
    }
}
