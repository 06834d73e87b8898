"""Stand-in for the SDK's backend server (sign-in, ad config, ad report), for trying the SDK here.

Run: python3 stubs/server/server.py [port]   (listens on 127.0.0.1, port 8080 by default)
Settings (app key, ban list, ad config) come from settings.json beside this file. Accounts live in
memory only. Every request is a signed form post: the sign is the MD5 of the other params sorted by
key, joined as k=v with &, plus the app key. Replies are JSON {code, msg, data}; 200 is success.
There is no SMS gateway: any non-empty captcha passes.
"""
import hashlib
import json
import os
import secrets
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "settings.json"), encoding="utf-8") as f:
    SETTINGS = json.load(f)

lock = threading.Lock()
accounts = {}       # account -> {"password": str or None, "token": str}
phones = {}         # phone -> account
wx_sessions = {}    # WeChat session_id -> account
wx_tokens = {}      # wx token handed out with 406 -> WeChat session_id
ad_reports = []


class Fail(Exception):
    def __init__(self, code, msg, data=None):
        super().__init__(msg)
        self.code, self.msg, self.data = code, msg, data


def sign_ok(params):
    plain = "&".join(f"{k}={params[k]}" for k in sorted(params) if k != "sign") + SETTINGS["app_key"]
    return hashlib.md5(plain.encode("utf-8")).hexdigest() == params.get("sign")


def check_ban(account):
    if account in SETTINGS["ban_list"]:
        raise Fail(410, "账号已被封禁", {"account": account, "un_ban_time": SETTINGS["ban_list"][account]})


def new_account(account, password, phone=None):
    if account in accounts:
        raise Fail(400, "账号已存在")
    accounts[account] = {"password": password}
    if phone:
        phones[phone] = account


def logged_in(account, login_type, new_user):
    accounts[account]["token"] = secrets.token_hex(16)
    return {"account": account, "token": accounts[account]["token"], "type": login_type, "new_user": new_user}


def register(p):
    account, password = p.get("account", ""), p.get("password", "")
    if not account or not password:
        raise Fail(400, "账号和密码不能为空")
    check_ban(account)
    new_account(account, password, p.get("phone"))
    return logged_in(account, p.get("login_type", ""), 1)


def login(p):
    login_type = p.get("login_type", "")
    if login_type == "LOGIN_WEIXIN":
        session = p.get("session_id", "")
        if session not in wx_sessions:
            token = secrets.token_hex(16)
            wx_tokens[token] = session
            raise Fail(406, "请绑定手机号", {"wx_token": token})
        return logged_in(wx_sessions[session], login_type, 0)
    if login_type == "LOGIN_ONEKEY":
        phone = p.get("session_id", "")
        if not phone:
            raise Fail(400, "手机号不能为空")
        if phone in phones:
            return logged_in(phones[phone], login_type, 0)
        new_account(phone, None, phone)
        return logged_in(phone, login_type, 1)
    account = p.get("account", "")
    check_ban(account)
    if account not in accounts or accounts[account]["password"] != p.get("password"):
        raise Fail(400, "账号或密码错误")
    return logged_in(account, login_type, 0)


def wx_bind_phone(p):
    session, phone = wx_tokens.get(p.get("wx", "")), p.get("phone", "")
    if session is None:
        raise Fail(400, "微信凭证无效")
    if not phone or not p.get("captcha"):
        raise Fail(400, "手机号和验证码不能为空")
    new_user = 0 if phone in phones else 1
    if new_user:
        new_account(phone, None, phone)
    wx_sessions[session] = phones[phone]
    del wx_tokens[p["wx"]]
    return logged_in(phones[phone], "LOGIN_WEIXIN", new_user)


def ad_config(p):
    return {"ad_app_id": SETTINGS["ad_app_id"], "ad_ids": SETTINGS["ad_ids"]}


def ad_report(p):
    report = {k: v for k, v in p.items() if k not in ("sign", "time")}
    ad_reports.append(report)
    print("ad report:", json.dumps(report, ensure_ascii=False), flush=True)
    return None


ROUTES = {"/user/register": register, "/user/login": login, "/user/wx_bind_phone": wx_bind_phone,
          "/ad/config": ad_config, "/ad/report": ad_report}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        params = dict(parse_qsl(body, keep_blank_values=True))
        try:
            if self.path not in ROUTES:
                raise Fail(404, "接口不存在")
            if not sign_ok(params):
                raise Fail(403, "签名错误")
            with lock:
                reply = {"code": 200, "msg": "ok", "data": ROUTES[self.path](params)}
        except Fail as e:
            reply = {"code": e.code, "msg": e.msg, "data": e.data}
        out = json.dumps(reply, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print(f"backend stand-in on http://127.0.0.1:{port}/", flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
