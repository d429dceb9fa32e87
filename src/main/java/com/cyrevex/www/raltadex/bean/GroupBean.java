/*
 * Stores a group's description, flag, id, level, name and member limit. The id is held as text,
 * but its setter takes an int.
 */
package com.cyrevex.www.raltadex.bean;

public class GroupBean {

    private String groupDescription;
    private int groupFlag;
    private String groupID;
    private int groupLevel;
    private String groupName;
    /**
     * Only stored; nothing in this class compares member counts against it.
     */
    private int maxMemberCount;

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public int getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(int groupFlag) {
        this.groupFlag = groupFlag;
    }

    public String getGroupID() {
        // Appending the empty string turns a null field into the text "null", so a bean whose id
        // was never set returns "null" rather than null.
        return groupID + "";
    }

    public void setGroupID(int groupID) {
        // Converts the int to decimal text, so setGroupID(42) stores "42". No setter accepts a
        // String id.
        this.groupID = groupID + "";
    }

    public int getGroupLevel() {
        return groupLevel;
    }

    public void setGroupLevel(int groupLevel) {
        this.groupLevel = groupLevel;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public void setMaxMemberCount(int maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }
}
