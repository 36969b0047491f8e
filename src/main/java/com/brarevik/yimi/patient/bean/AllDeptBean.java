/*
 * Holds one first-level department group as parsed from a response: a name, an id and a flat list
 * of category entries under it.
 */
package com.brarevik.yimi.patient.bean;

import java.util.List;

public class AllDeptBean {
    /**
     * level_one_name : 内科33
     * id : 1
     * dept_cate_list : [{"category":"心血管科","parentId":0,"id":1},{"category":"消化科","parentId":0,"id":2},{"category":"内分泌科","parentId":0,"id":3},{"category":"呼吸科","parentId":0,"id":4},{"category":"神经科","parentId":0,"id":5},{"category":"肾脏科","parentId":0,"id":6},{"category":"血液科","parentId":0,"id":7},{"category":"对就是呆的气质7","parentId":1,"id":14},{"category":"doudhuo12","parentId":2,"id":31},{"category":"2","parentId":2,"id":30},{"category":"3","parentId":2,"id":29},{"category":"4","parentId":2,"id":22},{"category":"6","parentId":2,"id":20},{"category":"77","parentId":2,"id":19},{"category":"8","parentId":2,"id":18},{"category":"9","parentId":2,"id":17},{"category":"10","parentId":2,"id":27},{"category":"2222","parentId":2,"id":33},{"category":"12222","parentId":1,"id":21}]
     */

    public String level_one_name;
    public int id;
    /**
     * A flat list: in the sample, entries with parentId 0 sit beside entries pointing at other
     * ids, so any nesting has to be rebuilt from parentId by the caller.
     */
    public List<SmallDept> dept_cate_list;

    public class SmallDept {
        /**
         * category : 心血管科
         * parentId : 0
         * id : 1
         */

        public String category;
        public int parentId;
        public int id;
    }
}
