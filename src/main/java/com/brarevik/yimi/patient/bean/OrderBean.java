/*
 * Holds one booking order as returned by the server: patient details, department and hospital, bed
 * and room assignment, a series of date strings and a list of priority parameters. Dates are kept
 * as strings and many are empty in the sample, so callers have to handle blanks before parsing.
 */
package com.brarevik.yimi.patient.bean;

import java.util.List;

public class OrderBean {

    /**
     * hand_checkin_date :
     * state : 1
     * bed_state : 1
     * dept_name : 牙科
     * ever_bed :
     * assign_checkin_date :
     * is_assign : 0
     * sms_times : 0
     * occupy_date :
     * backup_tel :
     * bed_number :
     * doctor_remark :
     * dept_id : 1
     * bed_id : 22
     * priorities : [{"param_name":"检级险","param_val":"","param_id":"119"},{"param_name":"第三次出现","param_val":"","param_id":"120"},{"param_name":"手术医生是协","param_val":"","param_id":"121"}]
     * break_date :
     * origin : 2
     * late_checkin_date :
     * expect_checkin_date :
     * leave_date :
     * room_number :
     * cancle_date :
     * assign_bed :
     * user_id : 49
     * name : test1
     * room_id : 12
     * apply_date : 2017-02-04 18:05:31
     * id : 1
     * check_in_date :
     * gender : 1
     * plan_leave_date :
     * age : 25
     * illness :
     * bed_type : 1
     */

    public String hand_checkin_date;
    /**
     * An int code, while bed_state next to it is a string; compare each with its own type.
     */
    public int state;
    public String bed_state;
    public String dept_name;
    public String id_number;
    public String ever_bed;
    public String hos_name;
    public String assign_checkin_date;
    public int is_assign;
    public int sms_times;
    public String occupy_date;
    public String backup_tel;
    public String tel;
    public String bed_number;
    public String doctor_remark;
    public int dept_id;
    /**
     * bed_id and room_id are strings, while dept_id and user_id are ints.
     */
    public String bed_id;
    public String break_date;
    public String recommend;
    public int origin;
    public String late_checkin_date;
    public String expect_checkin_date;
    public String leave_date;
    public String room_number;
    public String cancle_date;
    public String assign_bed;
    public int user_id;
    public String name;
    public String room_id;
    public String apply_date;
    public int id;
    public String check_in_date;
    public int gender;
    public String plan_leave_date;
    /**
     * Stored as a string although the sample shows a number.
     */
    public String age;
    public String illness;
    public int bed_type;
    public String message;
    /**
     * Each entry is a name, value and id triple; in the sample every param_val is empty.
     */
    public List<Priorities> priorities;

    public class Priorities {
        /**
         * param_name : 检级险
         * param_val :
         * param_id : 119
         */

        public String param_name;
        public String param_val;
        public String param_id;
    }
}
