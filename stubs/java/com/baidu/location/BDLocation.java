/*
 * Stand-in for Baidu's location SDK (com.baidu.location), a device and its provider that can't be
 * had: the place that a location fix reports.
 */
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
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

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /** The whole address: country, province, city, district and street, a repeated part once. */
    public String getAddrStr() {
        // The address is built here from the parts set on this object, while Baidu's own
        // BDLocation returns the address text its service reported.
        StringBuilder address = new StringBuilder();
        String last = null;
        for (String part : new String[]{country, province, city, district, street}) {
            if (part != null && !part.equals(last)) address.append(part);
            last = part;
        }
        return address.toString();
    }
}
