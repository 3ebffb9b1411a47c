/*
 * Holds identity-card fields under success: name, birthDate, idnum, beginTime and endTime. All are
 * kept as strings exactly as filled, with no date parsing or validation here, and success is null
 * when not filled.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class IDInfo {

    private SuccessBean success;

    public SuccessBean getSuccess() {
        return success;
    }

    public static class SuccessBean {

        private String name;
        private String birthDate;
        private String idnum;
        private String beginTime;
        private String endTime;

        public String getName() {
            return name;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getIdnum() {
            return idnum;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
