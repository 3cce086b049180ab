package dalmeren.shenguangcw2;

public class XCNews {
        private String tittle;
        private String conttent;

        public String getTtitle(){return tittle;}

        public void setTittle(String tittle) {
            this.tittle = tittle;
        }

        public String getConntent() {
            return conttent;
        }

        public void setConntent(String conttent) {
            this.conttent = conttent;
        }


}
