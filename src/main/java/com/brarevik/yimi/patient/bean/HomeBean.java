/*
 * Holds the home screen response: banners, each with image source, alt text and link, and hot
 * departments with hospital and category details.
 */
package com.brarevik.yimi.patient.bean;

import java.util.List;

public class HomeBean {

    public List<Banner> mobile_banner_list;
    public List<HotDept> mobile_hot_dept;

    public class Banner {

        public String id;
        public String alt;
        public String src;
        public String link;

    }

    /**
     * Every field here, ids included, is a string.
     */
    public class HotDept {

        public String id;
        public String name;
        public String picture;
        public String summary;
        public String description;
        public String hospitalName;
        public String hospitalId;
        public String qrCode;
        public String address;

        public String categoryName;
        public String subCategoryName;
        public String diseaseDemand;
    }

}
