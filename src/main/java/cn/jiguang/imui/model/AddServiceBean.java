package cn.jiguang.imui.model;

/**
 * An added service of an order (OrderBean.add_service). No field of it is read.
 */
public class AddServiceBean {
}
