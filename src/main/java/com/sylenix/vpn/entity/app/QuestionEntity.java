/*
 * Immutable question-and-answer pair for a list. Both strings are stored as given, and
 * getItemLayoutId tells the list base class which row layout to inflate.
 */
package com.sylenix.vpn.entity.app;

import com.calnemex.baselist.entity.BaseListEntity;
import com.sylenix.vpn.R;

/**
 * 描述      常见问题
 */
public class QuestionEntity extends BaseListEntity {

    private String question;
    private String answer;

    public QuestionEntity(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public int getItemLayoutId() {
        // Every instance returns the same layout, so all rows share one view type.
        return R.layout.item_question;
    }
}
