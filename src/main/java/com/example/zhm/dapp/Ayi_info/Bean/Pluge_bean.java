/*
 * Plain mutable holder of text values for one record, with a getter and setter per field and no
 * logic or validation. Every field is a String, including numeric-looking ones such as star,
 * amount and pay, so any parsing happens in the caller. All_pluge fills one instance per JSON
 * element through the setters, and its adapter reads them back by list position.
 */
package com.example.zhm.dapp.Ayi_info.Bean;

public class Pluge_bean {

    /**
     * None of the fields is initialized, so each getter returns null until its setter has been
     * called. The bean never copies, trims or checks what it is given.
     */
    private String address_area;
    private String address_city;
    private String address_detail;
    private String address_id;
    private String address_province;
    private String adress;
    /**
     * amount and pay are text like every other field, so summing or comparing them needs an
     * explicit parse by the caller.
     */
    private String amount;
    /**
     * All_pluge stores the comment text here, and its adapter shows it unchanged in the content
     * view.
     */
    private String comment;
    private String ayi_id;
    private String ayi_numb;
    private String dingdan_id;
    private String goods_info;
    private String link_man;
    private String link_phone;
    private String maid_photo_url;
    /**
     * In All_pluge this holds the employer_name value taken from each comment element.
     */
    private String name;
    private String name_list;
    private String no;
    private String now_adress;
    private String pay;
    /**
     * Kept as text, although All_pluge's adapter turns it into a count with Integer.parseInt and
     * repeats a star glyph that many times. For example, "4" yields four stars, so that screen
     * needs a plain decimal integer here.
     */
    private String star;
    private String status;
    /**
     * Stored exactly as the server sends it; All_pluge displays it without parsing or formatting.
     */
    private String time;
    private String url_image;
    /**
     * All_pluge puts each comment's comment_type value into this field, and its adapter shows it
     * in the pluge_type view.
     */
    private String work_type;
    private String work_year;
    private String year;

    public String getAddress_area() {
        return address_area;
    }

    public void setAddress_area(String address_area) {
        this.address_area = address_area;
    }

    public String getAddress_city() {
        return address_city;
    }

    public void setAddress_city(String address_city) {
        this.address_city = address_city;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress_province() {
        return address_province;
    }

    public void setAddress_province(String address_province) {
        this.address_province = address_province;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAyi_id() {
        return ayi_id;
    }

    public void setAyi_id(String ayi_id) {
        this.ayi_id = ayi_id;
    }

    public String getAyi_numb() {
        return ayi_numb;
    }

    public void setAyi_numb(String ayi_numb) {
        this.ayi_numb = ayi_numb;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDingdan_id() {
        return dingdan_id;
    }

    public void setDingdan_id(String dingdan_id) {
        this.dingdan_id = dingdan_id;
    }

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public String getLink_man() {
        return link_man;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getMaid_photo_url() {
        return maid_photo_url;
    }

    public void setMaid_photo_url(String maid_photo_url) {
        this.maid_photo_url = maid_photo_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_list() {
        return name_list;
    }

    public void setName_list(String name_list) {
        this.name_list = name_list;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getNow_adress() {
        return now_adress;
    }

    public void setNow_adress(String now_adress) {
        this.now_adress = now_adress;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl_image() {
        return url_image;
    }

    public void setUrl_image(String url_image) {
        this.url_image = url_image;
    }

    public String getWork_type() {
        return work_type;
    }

    public void setWork_type(String work_type) {
        this.work_type = work_type;
    }

    public String getWork_year() {
        return work_year;
    }

    public void setWork_year(String work_year) {
        this.work_year = work_year;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
