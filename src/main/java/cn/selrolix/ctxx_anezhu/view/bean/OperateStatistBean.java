/*
 * Operating statistics for one period, bounded by startTime and endTime strings. totalRentRate is
 * kept as text, while totalOrderCount is an int that reads 0 when unfilled.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class OperateStatistBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private String startTime;
        private String endTime;
        private String totalRentRate;
        private int totalOrderCount;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTotalRentRate() {
            return totalRentRate;
        }

        public int getTotalOrderCount() {
            return totalOrderCount;
        }
    }
}
