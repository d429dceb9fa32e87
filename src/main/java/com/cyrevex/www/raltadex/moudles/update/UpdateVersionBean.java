package com.cyrevex.www.raltadex.moudles.update;

/**
 * Response of tax_sys/version/versionDetails/ (its data part), handed whole to UpdateMain:
 * the newest published version of the app.
 */
public class UpdateVersionBean {

    /**
     * 最新版本号，如 "1.2.0"
     */
    public String versionNum;
    /**
     * 更新说明
     */
    public String versionDesc;
    /**
     * 安装包下载地址
     */
    public String downloadUrl;
    /**
     * "1" 为强制更新
     */
    public String isForce;
}
