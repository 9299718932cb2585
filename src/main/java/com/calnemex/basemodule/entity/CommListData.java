/*
 * Holds a count string and a list of rows; only the list has a getter.
 */
package com.calnemex.basemodule.entity;

import java.util.List;

public class CommListData<T> {

    private final String count;
    private final List<T> listArr;

    public CommListData(String count, List<T> listArr) {
        this.count = count;
        this.listArr = listArr;
    }

    public List<T> getListArr() {
        return listArr;
    }
}
