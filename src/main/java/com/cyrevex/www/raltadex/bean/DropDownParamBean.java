/*
 * Builds a tree of selectable spec entries: each node has an id, a name, an optional child list of
 * the same type, and its own checked state and checked name. Nothing ties a parent's checked state
 * to its children's, so callers must update each node themselves.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class DropDownParamBean {
    private String specId;
    private String specName;
    /**
     * Null when the node is made with the no-argument constructor, so leaf nodes may keep it null.
     */
    private List<DropDownParamBean> paramBeanList;

    /**
     * Defaults to false, and neither constructor sets it.
     */
    private boolean isChecked;
    private String  checkedName;

    public String getCheckedName() {
        return checkedName;
    }

    public void setCheckedName(String checkedName) {
        this.checkedName = checkedName;
    }

    public DropDownParamBean() {
    }

    /**
     * Keeps the given list reference, so later changes to that list change this node's children.
     */
    public DropDownParamBean(String specId, String specName, List<DropDownParamBean> paramBeanList) {
        this.specId = specId;
        this.specName = specName;
        this.paramBeanList = paramBeanList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    @Override
    public String toString() {
        // Prints the child list too, whose elements print their own children, so the whole subtree
        // is walked; isChecked and checkedName are left out of the text.
        return "DropDownParamBean{" +
                "specId='" + specId + '\'' +
                ", specName='" + specName + '\'' +
                ", paramBeanList=" + paramBeanList +
                '}';
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public List<DropDownParamBean> getParamBeanList() {
        return paramBeanList;
    }

    public void setParamBeanList(List<DropDownParamBean> paramBeanList) {
        this.paramBeanList = paramBeanList;
    }
}
