/*
 * greenDAO entity for the cities the user keeps: greenDAO builds the table and DAO from these
 * fields and fills the class when it loads a row.
 */
package com.braredor.weather.forecast.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A city that the user added: its weather city id, city, district, the name it was found by
 * (key) and a tag that tells it apart.
 */
@Entity
public class LocalLocationBean {
    /**
     * A null id lets greenDAO assign the next row id on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * The weather server's location id; the home page treats 0 as no city and sends no request.
     */
    private int cityid;
    private String city;
    private String district;
    private String key;
    private String tag;

    public LocalLocationBean(Long id, int cityid, String city, String district, String key, String tag) {
        this.id = id;
        this.cityid = cityid;
        this.city = city;
        this.district = district;
        this.key = key;
        this.tag = tag;
    }

    /**
     * The empty constructor lets code build one with setters, leaving the id null for insert.
     */
    public LocalLocationBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
