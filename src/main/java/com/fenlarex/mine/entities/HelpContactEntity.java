/*
 * Wraps a list of HelpQuestionEntity sections held in a field named values.
 */
package com.fenlarex.mine.entities;

import java.util.List;

public class HelpContactEntity {

    private List<HelpQuestionEntity> values;

    public List<HelpQuestionEntity> getValues() {
        return values;
    }

    public void setValues(List<HelpQuestionEntity> values) {
        this.values = values;
    }

}
