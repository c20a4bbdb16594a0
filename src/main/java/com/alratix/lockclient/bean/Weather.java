package com.alratix.lockclient.bean;

import java.util.List;

/**
 * Reply holder for the weather forecast: entry 0 is today, entry 1 tomorrow.
 */
public class Weather {

    private int code;
    private String error;
    private List<DetailEntity> detail;

    public List<DetailEntity> getDetail() {
        return detail;
    }

    /**
     * One day: lowest and highest temperature, the day's icon code (drawable "m" + code) and text.
     */
    public static class DetailEntity {

        private String tempMin;
        private String tempMax;
        private String iconDay;
        private String textDay;

        public String getTempMin() {
            return tempMin;
        }

        public String getTempMax() {
            return tempMax;
        }

        public String getIconDay() {
            return iconDay;
        }

        public String getTextDay() {
            return textDay;
        }
    }
}
