/*
 * Central holder of shared strings and process-wide state. It holds preference file names and keys
 * read by SharedPreferencesUtil, request parameter names and op codes, and server endpoint URLs.
 * Some URLs are literal strings fixed at compile time; others append a path to ip_Address, which
 * honors the fycenter.url system property. The non-final static fields are mutable state visible
 * to every class in the process; none of it is persisted, so they return to their initializers
 * whenever the process restarts.
 */
package com.example.zhm.dapp.Util;

public class Constant {

    /**
     * Read once, when Constant is first initialized: the fycenter.url system property if set,
     * otherwise the built-in default. Every URL built from ip_Address below is fixed at that
     * moment, so setting the property later changes nothing, and the literal record and user URLs
     * never consult it.
     */
    private static final String ip_Address = System.getProperty("fycenter.url", "http://203.0.113.20:8080/FYCenter/");

    /**
     * Integer codes unrelated to the STATUS_ values below, even though RESULT_FINISH and
     * STATUS_REAL are both 3, so the two sets cannot be told apart by value.
     */
    public static final int REQUEST_CODE = 0;
    public static final int RESULT_FINISH = 3;
    /**
     * Ends in an empty userid query value, so the full link is formed by concatenating an id
     * directly, giving for example userid=42 at the end.
     */
    public static final String SHAREURL = "http://share.example/pkshare/?userid=";
    /**
     * Name of the preferences file that SharedPreferencesUtil reads for getUserId, getUserMobile,
     * getUserPwd, getUserIsLogin, the inset value and the generic saveString/getString pair; the
     * USER_ keys below are entries inside it.
     */
    public static final String USER_SHARED = "userinfo";
    public static final String USER_MUTE = "usermute";
    public static final String USER_BARRAGE = "userbarrage";
    public static final String USER_MUSIC = "usermusic";
    /**
     * Keys stored inside the USERINFO_MUSICS file by saveMusicsID, not file names of their own.
     */
    public static final String USERINFO_BGMUSIC = "bgmusic";
    public static final String USERINFO_EFFECTSMUSIC = "effectsmusic";
    /**
     * Image keys: the V pair lives in the USERINFO_VIMGS file and the L pair in the USERINFO_LIMGS
     * file.
     */
    public static final String USERINFO_VBGIMG = "vbgimg";
    public static final String USERINFO_VEFFECTSIMG = "veffectsimg";
    public static final String USERINFO_LBGIMG = "lbgimg";
    public static final String USERINFO_LEFFECTSIMG = "leffectsimg";
    public static final String USERINFO_LIMGS = "limgs";
    public static final String USERINFO_VIMGS = "vimgs";
    public static final String USERINFO_MUSICS = "musics";
    /**
     * Broadcast action string; senders and receivers must use this exact value to match.
     */
    public static final String BLEACTION = "com.xingai.ble.broad.actions";
    public static final String USER_ISLOGIN = "userislogin";
    /**
     * Same text as USERINFO_Userid and KEY_USERID, but used as an entry key inside the USER_SHARED
     * file, whereas USERINFO_Userid names a file of its own, so the two stored values are
     * independent.
     */
    public static final String USER_ID = "userid";
    public static final String USER_PWD = "userpwd";
    public static final String USER_MOBILE = "usermobile";
    public static final String USER_APPLIANCE_MAC = "userappliancemac";
    /**
     * saveString opens the USER_SHARED file with MODE_APPEND instead of MODE_PRIVATE when this is
     * the key being saved.
     */
    public static final String USER_APPLIANCE_BMAC = "userappliancebmac";
    public static final String USER_IMG = "userimg";
    /**
     * Stored as an int; getUserInset returns -1 when it has never been saved.
     */
    public static final String USER_INSET = "userinset";
    //性别
    public static final String USERINFO_Sex = "sex";
    public static final String USER_VIEWTYPE = "userviewtype";
    public static final String USER_SEX = "usersexs";
    /**
     * SharedPreferencesUtil uses this both as the file name and as the key inside that file; the
     * other USERINFO_ constants follow the same pattern except GENGXIN, GUANGGAOTIAO and the
     * MUSICS, VIMGS and LIMGS files.
     */
    public static final String USERINFO_Userid = "userid";
    /**
     * getViewType treats a stored 0 as unset and replaces it with 1; REALNUM and MUSICTYPE are
     * handled the same way.
     */
    public static final String USERINFO_VIEWTYPE = "viewtype";
    public static final String USERINFO_REALNUM = "realnum";
    public static final String USERINFO_ToSex = "tosex";
    /**
     * Literal URL, not derived from ip_Address; many constants below repeat this same record path,
     * so they all resolve to one endpoint and requests to it can differ only by their parameters.
     */
    public static final String SEARCH = "http://203.0.113.20:8080/FYCenter//xingstar/record/";
    public static final String SEARCH_BUY = "http://203.0.113.20:8080/FYCenter//xingstar/record/";
    //手机号
    public static final String USERINFO_Mobile = "mobile";
    public static final String USERINFO_Phone_yes = "phone_yes";
    //密码
    public static final String USERINFO_Password = "password";
    public static final String USERINFO_Password1 = "password1";
    /**
     * Only names the file; the value inside it is stored under the literal key gengxin.
     */
    public static final String USERINFO_GENGXIN = "userinfo_gengxin";
    /**
     * File holding the four ad strings that savePreferencesGuangGaoTiao writes together.
     */
    public static final String USERINFO_GUANGGAOTIAO = "userinfo_guanggaotiao";
    /**
     * Mid and Middd name two separate files, each holding one string under its own name.
     */
    public static final String USERINFO_Mid = "mid";
    public static final String USERINFO_Middd = "middd";
    public static final String USERINFO_MUSICTYPE = "musictype";

    /**
     * Literal user path URL, repeated by CHECKCODE, SENDCODE, SETPASS, LOGIN and USERDATA further
     * down.
     */
    public static final String SETPASS_RET = "http://203.0.113.20:8080/FYCenter//xingstar/user/";

    //发送消息
    public static final String OP_Send_Message = "dashan";
    //邀请码
    public static final String OP_send_phone = "invitation";
    //获取验证码
    public static final String OP_SENDCODE = "101";
    //消息同意
    public static final String OP_agree = "invnotice";
    //验证验证码
    public static final String OP_CHECKCODE = "102";
    /**
     * A text-valued op, unlike the numeric-looking OP_ codes; both kinds are plain strings.
     */
    public static final String OP_send = "sendbarrage";
    //获取注册服务条款信息
    public static final String REGSERVICE = "http://203.0.113.20:8080/FYCenter//xingstar/shuoming/?op=302&clientVersion=1.0.0&clienttype=android";
    //设置密码
    public static final String OP_SETPASS = "103";
    //手机登录
    public static final String OP_LOGIN = "106";
    //个人信息
    public static final String OP_Person_info = "201";
    //修改密码
    public static final String OP_Person_modify_password = "639";
    //忘记密码
    public static final String OP_SETPASS_RET = "107";
    //获取相关用户数据
    public static final String OP_USERDATA = "105";
    //增加家庭成员
    public static final String OP_Phone = "629";
    public static final String OP_Company = "638";
    //社区分享
    public static final String OP_Share = "610";
    //赞，踩表白
    public static final String OP_good = "615";
    public static final String OP_good_false = "626";
    //社区分享内容
    public static final String OP_Share1 = "625";
    //分享内容详情
    public static final String OP_Share_info = "612";
    //评论
    public static final String OP_Share_info_comtent = "620";
    //设定位置
    public static final String OP_Loca = "homecoordina";
    // Pk平台
    public static final String OP_Pk = "pkshare";
    public static final String OP_SENDLOVETIME = "sendlovetime";
    public static final String OP_get = "getlovetime";
    /**
     * Numeric op codes are kept as strings, so 505 here is the text 505, not an int.
     */
    public static final String OP_SENDRECORD = "505";
    public static final String OP_GETRECORDS = "506";
    public static final String OP_GETRECORD = "509";
    /**
     * Also the record path literal; editing one of these URLs does not change the others that
     * share its text.
     */
    public static final String SENDLOVETIME = "http://203.0.113.20:8080/FYCenter//xingstar/record/";
    public static final String OTA = "http://203.0.113.20:8080/FYCenter//xingstar/record/";
    //保存个人信息
    public static final String getRecords = "http://203.0.113.20:8080/FYCenter//xingstar/record/";
    public static final String STARSNAME =  "http://203.0.113.20:8080/FYCenter//xingstar/record/";
    //保存测量数据
    public static final String sendRecord = "http://203.0.113.20:8080/FYCenter//xingstar/record/";
    //测量记录获取
    public static final String getRecord = "http://203.0.113.20:8080/FYCenter//xingstar/record/";
    //修改测量
    public static final String updateAddress = "http://203.0.113.20:8080/FYCenter//xingstar/record/";
    //挑战次数
    public static final String Tiaozhan = "http://203.0.113.20:8080/FYCenter//xingstar/record/";
    //明星次数

    public static final String STARZAN = "http://203.0.113.20:8080/FYCenter//xingstar/record/";

    //明星名字
    public static final String STAR = "http://203.0.113.20:8080/FYCenter//xingstar/record/";

    public static final String RING = "http://203.0.113.20:8080/FYCenter//xingstar/record/";

    //拥抱获取次数
    public static final String OP_Promise_content = "649";

    //我的拥抱
    public static final String OP_Promise_list = "650";

    //注册
    public static final String reg = ip_Address + "/regist";
    //登录
    public static final String login = ip_Address + "/login";

    //下载apk
    public static final String downloadurl = ip_Address + "apk/feiyong.apk";
    //照片
    public static final String uploads = ip_Address + "uploads/";

    public static final String Share_List = ip_Address + "/regist-msg";

    public static final String getcode = ip_Address + "/request-verify-code";

    public static final String person_info = ip_Address + "/query-personal-details";

    public static final String update_person_info = ip_Address + "/update-persional-details";

    public static final String forget = ip_Address + "/forget-pwd";

    public static final String home = ip_Address + "/find-nurse";

    public static final String yuesao = ip_Address + "/find-maternity-matron"; //月嫂

    public static final String yuersao = ip_Address + "/find-child-care"; //婴儿阿姨

    public static final String peihu = ip_Address + "/find-accompany"; //陪护

    public static final String all_pluge = ip_Address + "/show-comment"; //所有评论

    public static final String company_address = ip_Address + "/query-shop-by-city"; //公司所在地

    public static final String add_company = ip_Address + "/shop-join";
    public static final String use_ayi = ip_Address + "/hire-maid"; //雇佣保姆

    public static final String alread_use = ip_Address + "/query-hired-maid"; //已雇佣保姆

    public static final String no_use_ayi = ip_Address + "/dismiss-maid"; //解雇保姆

    public static final String suggess = ip_Address + "/feedback"; //意见反馈

    public static final String update = ip_Address + "/client-version"; //客户端版本

    public static final String get_city = ip_Address + "/shop-group-city"; //公司城市

    public static final String adress_info = ip_Address + "/query-address";//地址查询

    public static final String add_address = ip_Address + "/add-address";//添加地址接口

    public static final String update_address = ip_Address + "/update-address"; //修改地址接口

    /**
     * Unlike its neighbors it ends in a question mark, so query parameters are appended straight
     * after it as key=value pairs joined by &.
     */
    public static final String pay_info = ip_Address + "/agency-bill?"; //代理订单接口

    /**
     * An op code string like the OP_ values, not a URL.
     */
    public static final String op_updateaddress = "510";//修改订单状态

    public static final String yu_e = ip_Address + "/query-balance";//账户余额

    public static final String need_pay = ip_Address + "/query-to-be-paid-bill";//需要付款

    public static final String need_pluge = ip_Address + "/query-to-be-hire-maid";//需要评论

    public static final String delet = ip_Address + "/delete-maid";//需要删除

    public static final String need_look = ip_Address + "/query-appointment-maid";//需要约谈

    public static final String need_esscort = ip_Address + "/query-complete-bill";//已完成订单

    public static final String success_pay = ip_Address + "/complete-agency-pay";//完成支付

    public static final String meet_maid = ip_Address + "/meet-maid";//约见保姆

    public static final String add_pluge = ip_Address + "/submit-comment";//添加评论

    /**
     * xiaoshigong and xiaoshigong_pay build the identical URL, so both names reach the same
     * endpoint.
     */
    public static final String xiaoshigong = ip_Address + "/hour-worker-agency-bill";

    public static final String xiaoshigong_pay= ip_Address + "/hour-worker-agency-bill";

    public static final String get_id= ip_Address + "/query-billno-by-billid";

    /**
     * Request parameter names; the value sent under each is chosen by the caller.
     */
    public static final String KEY_OP = "op";
    /**
     * XHttp.send always adds a body parameter with this same name, type, set to android.
     */
    public static final String KEY_CLIENT = "type";
    public static final String KEY_VERSION = "clientVersion";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_USERID = "userid";
    public static final String KEY_PASS = "password";
    public static final String KEY_ACT = "act";
    public static final String ACT_SENDCODE = "reg";
    public static final String ACT_SENDCODE_RET = "forget";
    public static final String ACT_SENDCODE3_CHA = "change";
    public static final String KEY_VERCODE = "vercode";
    public static final String KEY_BIRTH = "birthday";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_CITY = "city";
    public static final String KEY_WEIGHT = "weight";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_ANIMATION = "animation";
    public static final String KEY_LOVECLICK = "loveclick";
    public static final String KEY_LOVEGAP = "gap";
    public static final String KEY_LOVEPOWER = "powercode";
    public static final String KEY_LOVETIME = "lovetime";
    public static final String KEY_LOVETIMEID = "timeid";
    public static final String KEY_LOVEX = "d_x";
    public static final String KEY_LOVEY = "d_y";

    public static final String KEY_RID = "rid";
    public static final String KEY_ADDRESS = "address";
    public static final String STATUS_KEY = "status";
    public static final String KEY_PAGE = "page";
    public static final String PHONE = "phone";
    public static final String TITLE = "title";
    public static final String TITLEIMG = "titleimg";
    public static final String  HDELETE_KEY = "deltag"; //传递值的key，说明

    public static final String OP_HDELETE = "507"; //记录的删除

    /**
     * Int status codes 1 through 5, distinct from the String STATUS_KEY name above.
     */
    public static final int STATUS_REGISTER = 1;//注册
    public static final int STATUS_FORGET = 2;//忘记密码
    public static final int STATUS_REAL = 3;// 手动录入与实时数据图
    public static final int STATUS_BACKPLAY = 4; //回放展示数据
    public static final int STATUS_SHOW = 5; //显示选中历史预览图

    public static final String CHECKCODE = "http://203.0.113.20:8080/FYCenter//xingstar/user/";
    public static final String SENDCODE = "http://203.0.113.20:8080/FYCenter//xingstar/user/";
    public static final String SETPASS = "http://203.0.113.20:8080/FYCenter//xingstar/user/";

    public static final String LOGIN = "http://203.0.113.20:8080/FYCenter//xingstar/user/";
    public static final String USERDATA = "http://203.0.113.20:8080/FYCenter//xingstar/user/";

    public static final String OP_Report = "519";

    public static final String USERFIRSTACTION="userfirstaction";

    /**
     * Non-final statics shared by every class in the process and never persisted. Loc_address and
     * Loc_city start as null, and Loc_x and Loc_y start at 0.0, until something assigns them.
     */
    public static String Loc_address;
    public static String Loc_city;
    public static double Loc_x;
    public static double Loc_y;

    /**
     * Separate from the persisted view type in SharedPreferencesUtil; writing one does not update
     * the other.
     */
    public static int viewtype=0;
    /**
     * Filter fields start as empty strings, so an unset value reads as empty rather than null.
     */
    public static String work_province = "";//工作地点省
    public static String work_city = "";//工作地点市
    public static String work_area = "";//工作地点
    public static String work_type = "";//工作类型
    public static String localtion = "";//定位
    public static String sex = "";//性别
    public static String huji = "";//户籍
    public static String over_night = "";//是否住家
    public static String care_type = "";//护理类型
    public static String min_age = "";//最小年龄
    public static String max_age = "";//最大年龄
    public static String start_number = "";//开始页
    public static String date = "";//上次请求时间


    public static final String LEFTID="left";
    public static final String RIGHTID="right";
    public static final String RIGHT="rightstr";
    public static int UPDATE=0;
    public static String type = "";// 获取验证码类型；注册，重置密码
    public static String yesorno = "";// 获取是否登录
    public static String yesornohome = "";// 获取是否登录
    public static String gengxin = "";// 获取是否登录
    public static String person_num = "";// 家庭成员人数
    public static String pluge_type = "";// 评论类型
    public static String all_person = "";//查看来一页
    public static String ayi_id = "";//ayi_id
    public static String address_manger = "";//mater_id

    public static String dingdan_hao = "";//billno
    public static String dingdan_id = "";//billid
    /**
     * Plain mutable strings starting empty; a reader sees whatever was written last, from anywhere
     * in the process.
     */
    public static String DIALOG_MESSAGE = "";
    public static String DIALOG_MESSAGE_ID = "";
    public static String DIALOG_masteruid_ID = "";
    public static String DIALOG_plantuid_ID = "";

    public static String DIALOG_MESSAGE_CONTENT = "";
    public static String MESSAGE_TYPE = "";
    public static String MESSAGE_CIRCLE_TYPE = "";
    public static String MESSAGE_CIRCLE_TYPE1 = "";
    public static String MESSAGE_XINGBIE = "";
    public static String content = "";
    public static String address_type = "";//保姆类型


    //行为枚举
    //CIS	注册设置密码	CIS.reg; CIS.ret
    public enum CIS {
        /**
         * Enum values reg and ret, with ordinals 0 and 1 in declaration order.
         */
        reg, ret
    }
    /**
     * Start as null, unlike the empty-string fields above, so a reader must handle null before
     * calling methods on them.
     */
    public static String GROUP = null;
    public static String KEYWORD = null;

}
