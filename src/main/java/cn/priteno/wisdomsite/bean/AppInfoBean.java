/*
 * Holds public fields for a download URL, an update flag kept as a string, and nested version and
 * contact records. No logic runs here.
 */
package cn.priteno.wisdomsite.bean;

public class AppInfoBean {

    public String download_url;
    public String force_up;
    public String app_quality_security_approval;

    public static class VersionBean {
        public String icon;
        public String info;
    }

    public VersionBean version;

    public static class ContactBean {
        public String qrcode;
        public String contact_tel;
    }

    public ContactBean contact;
}
