package com.quavanor.maimaifang.bean;

/**
 * One entry of the built-in help list: a question and its answer.
 */
public class Question {
    /**
     * Both fields start null until their setters run.
     */
    private String title;
    private String content;

    public Question() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
