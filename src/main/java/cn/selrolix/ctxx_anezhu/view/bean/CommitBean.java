/*
 * Holds a list of entries, each pairing an int id with a commit_name string; an unfilled id reads
 * as 0.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class CommitBean {

    private List<DataObjectBean> dataObject;

    public List<DataObjectBean> getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private int id;
        private String commit_name;

        public int getId() {
            return id;
        }

        public String getCommit_name() {
            return commit_name;
        }
    }
}
