/*
 * A Serializable carrier of a title, a message and a request code. Only msg can change, and
 * EditDialog overwrites it with the typed text on confirm. The button labels are read from
 * resources on each call and are not stored in the object.
 */
package com.calnemex.basemodule.entity.turnentity;

import com.calnemex.basemodule.R;
import com.calnemex.basemodule.utils.ResourceUtil;

import java.io.Serializable;

/**
 * What a message or edit dialog shows, and the text it gives back.
 */
public class MsgDialogTurnEntity implements Serializable {

    private final String title;
    /**
     * Not final, unlike title and requestCode, so a dialog can write the user's text back into it.
     */
    private String msg;
    private final int requestCode;

    public MsgDialogTurnEntity(String title, String msg, int requestCode) {
        this.title = title;
        this.msg = msg;
        this.requestCode = requestCode;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCancelText() {
        return ResourceUtil.getString(R.string.cancel);
    }

    public String getEnterText() {
        return ResourceUtil.getString(R.string.confirm);
    }
}
