/*
 * Defines user account states as int codes 0 to 4, from unregistered through card submission to
 * review passed or failed.
 */
package com.cyrevex.www.raltadex.constant;

public interface UserConstant {
        int USER_STATE_UNREGISTER           =   0;     //未注册
        int USER_STATE_UNCOMMIT_CARD       =   1;     //未提交名片
        int USER_STATE_COMMIT_CARD         =   2;     //已经提交名片，待审核
        int USER_STATE_REVIEW_ADOPT        =   3;     //审核通过
        int USER_STATE_REVIEW_FAIL         =   4;     //审核未通过

}
