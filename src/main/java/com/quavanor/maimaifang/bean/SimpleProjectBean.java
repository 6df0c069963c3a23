package com.quavanor.maimaifang.bean;

/**
 * A project in the filter lists of /project/select_list; id 0 is the "all projects" entry.
 */
public class SimpleProjectBean {
    private int id;
    private String projectName;

    /**
     * A no-argument constructor and setters: instances start empty and are filled field by field.
     */
    public SimpleProjectBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
