/*
 * Holds statistics for a period. The income, outcome and profit totals and the start and end times
 * are all text. Two lists come with them: dates as strings and profit values as Double.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class StatistBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private String totalIncome;
        private String totalOutcome;
        private String totalProfit;
        private String startTime;
        private String endTime;
        private List<String> dateList;
        /**
         * The profits are boxed Double, unlike the text totals, so an element may be null and
         * unboxing it throws NullPointerException. Nothing here ties the list's length to
         * dateList.
         */
        private List<Double> profitList;

        public String getTotalIncome() {
            return totalIncome;
        }

        public String getTotalOutcome() {
            return totalOutcome;
        }

        public String getTotalProfit() {
            return totalProfit;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<String> getDateList() {
            return dateList;
        }

        public List<Double> getProfitList() {
            return profitList;
        }
    }
}
