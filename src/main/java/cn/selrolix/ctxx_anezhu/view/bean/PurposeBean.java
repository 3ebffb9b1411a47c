/*
 * Holds a reply whose dataObject is just a list of strings.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class PurposeBean {

    private List<String> dataObject;

    public List<String> getDataObject() {
        return dataObject;
    }
}
