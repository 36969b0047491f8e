package com.brarevik.yimi.patient.bean;

import java.util.List;

public class HospitalListBean {

    /**
     * last_page : true
     * total_row : 6
     * first_page : true
     * page_size : 30
     * page_number : 1
     * total_page : 0
     */

    public boolean last_page;
    public int total_row;
    public boolean first_page;
    public int page_size;
    public int page_number;
    /**
     * The sample has total_page 0 with 6 rows at page_size 30, so derive the page count as ceil(6
     * / 30) = 1 rather than relying on this field.
     */
    public int total_page;
    public List<Hospital> list;

    public class Hospital {
        /**
         * hos_id : 1
         * hos_level_name : 三级
         * character : happy
         * area_id : 320300
         * hos_time : 无
         * area_name : 徐州
         * hos_picture :
         * hos_qrCode : /resources/hos/qrcode/qr_hos_1.png
         * hos_url :
         * hos_depts : 皮肤科,口腔科,耳鼻喉科,口腔科,骨科,口腔科
         */

        public int hos_id;
        public String hos_level_name;
        public String character;
        public int area_id;
        public String hos_time;
        public String hos_name;
        public String address;
        public String area_name;
        public String hos_picture;
        public String hos_qrCode;
        public String hos_url;
        /**
         * Comma-separated with repeats in the sample (口腔科 three times); split and deduplicate if
         * each department should show once.
         */
        public String hos_depts;
        public String hos_telphone;
    }
}
