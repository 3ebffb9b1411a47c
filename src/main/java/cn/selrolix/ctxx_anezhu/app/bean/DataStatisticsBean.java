/*
 * Read-only holder of a statistics answer: a result and an error code, plus a nested object with
 * four current figures, all kept as strings. With no setters or constructor, values arrive only
 * through reflection-based JSON parsing such as Gson's, which matches keys to these field names.
 */
package cn.selrolix.ctxx_anezhu.app.bean;

public class DataStatisticsBean {

    private String result;
    private String errorCode;
    private DataObjectBean dataObject;

    public String getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private String currentInCome;
        private String currentprofit;
        private String currentRentRate;
        private String currentRentHouse;

        public String getCurrentInCome() {
            return currentInCome;
        }

        public String getCurrentprofit() {
            return currentprofit;
        }

        public String getCurrentRentRate() {
            return currentRentRate;
        }

        public String getCurrentRentHouse() {
            return currentRentHouse;
        }
    }
}
