/*
 * Holds five string values for one consultation record, each reached through a plain getter and
 * setter pair; nothing is validated, so null or empty values are stored and returned unchanged.
 */
package cn.jiguang.imui.model;

public class ConsultBean {

    /**
     * Fields start with a capital letter, so each setter can assign without this. because its
     * lowercase parameter never shadows the field.
     */
    private String AdviceId;
    private String AdviceName;
    private String QuestionContent;
    private String QuestionTitle;
    private String RefNo;

    public String getAdviceId() {
        return AdviceId;
    }

    public void setAdviceId(String adviceId) {
        AdviceId = adviceId;
    }

    public String getAdviceName() {
        return AdviceName;
    }

    public void setAdviceName(String adviceName) {
        AdviceName = adviceName;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }

    public String getQuestionTitle() {
        return QuestionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        QuestionTitle = questionTitle;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }
}
