/*
 * Holds the plain classes that Gson fills from the server's JSON answers, with fields named to
 * match the JSON keys. Non-null fields start as 0, false or an empty string, so a missing key
 * leaves that value.
 */
package com.braredor.weather.forecast.basic.bean

/** An answer with only a code and a message. */
class SendSuccessResult {
    var code = 0
    var msg: String? = null
}

class AgreeMent {
    var agreement = ""
}

class PrivacyPolicy {
    var privacy_policy = ""
}

/** The VIP part of an account. */
class Vip {
    var viptype = 0
    var vipname = ""
    var expired_at = ""
    var forever = 0
    var now_date = ""
}

/** An account that a login returns, with its token (jwt). */
open class LoginAccount {
    var id = 0
    var nickname = ""
    var jwt = ""
    var avatar = ""
    /**
     * Null when the answer has no vip object.
     */
    var vip: Vip? = null
}

/** The account that a phone login returns. */
class PhoneLoginbean : LoginAccount()

/** The account that a WeChat login returns. */
class WxLogin : LoginAccount()

class CheckLogin {
    var id = 0
    var nickname = ""
}

class IsVipModel {
    var is_vip = false
}

class VipPlan {
    var id = 0
    var name = ""
    var price = 0
    var months = 0
}

class VipIntentUrlModel {
    var url = ""
}
