#!/usr/bin/env python3
"""Stand-in for the shop's API server, which can't be had here.

Serves what the app asks, from data.json beside this file: rush goods by type (start times
computed from the current time), a goods' link, today's categories, the title info, goods pages
filtered by category and sorted, the float ad, the rush rounds, the editor's page, the latest
version and yesterday's picks. Image URLs point back at this server, which answers them with a
small placeholder PNG. Parameters come as the app's RequestParams sends them: values in URL-safe
Base64, signed with "sign"; a request with a wrong sign gets HTTP 403.

    python3 stubs/api/shop_api.py [port]        (default 8765, on 127.0.0.1)
"""
import base64
import datetime
import hashlib
import json
import os
import struct
import sys
import time
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)

SIGNED = ("app_id", "timestamp", "sign")
SORTS = {  # "sort": 0 default, 1 newest, 2 sales, 3 price
    "1": (lambda g: g["created"], True),
    "2": (lambda g: int(g["sell_num"]), True),
    "3": (lambda g: float(g["price"]), False),
}


def decode(value):
    return base64.urlsafe_b64decode(value + "=" * (-len(value) % 4)).decode("utf-8")


def signed_params(query):
    """The decoded parameters, or None when the sign does not match them."""
    params = dict(parse_qsl(query, keep_blank_values=True))
    sign = params.pop("sign", "")
    text = "&".join(k + "=" + v for k, v in sorted(params.items()))
    if hashlib.sha256(text.encode("utf-8")).hexdigest() != sign:
        return None
    return {k: (v if k in SIGNED else decode(v)) for k, v in params.items()}


def png(name):
    """A 64x64 placeholder of one colour, taken from the name."""
    r, g, b = hashlib.md5(name.encode()).digest()[:3]
    raw = (b"\x00" + bytes([r, g, b]) * 64) * 64
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 64, 64, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def page_html(title, body):
    return ("<!DOCTYPE html><html><head><meta charset='utf-8'><title>%s</title></head>"
            "<body><h1>%s</h1>%s</body></html>" % (title, title, body)).encode("utf-8")


class Api(BaseHTTPRequestHandler):

    def base(self):
        return "http://%s/" % self.headers.get("Host", "127.0.0.1")

    def send(self, code, body, kind="application/json; charset=utf-8"):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlsplit(self.path)
        path = url.path.strip("/")
        if path.startswith("img/"):
            return self.send(200, png(path), "image/png")
        if path.startswith("editor"):
            more = "<p>更多推荐正在路上。</p>" if path != "editor" else "<a href='/editor/more'>查看更多</a>"
            return self.send(200, page_html(DATA["editor_title"], "<p>%s</p>%s" % (DATA["editor_text"], more)),
                             "text/html; charset=utf-8")
        if path.startswith("page/"):
            return self.send(200, page_html(path[5:], ""), "text/html; charset=utf-8")
        handler = getattr(self, "api_" + path.replace("/", "_"), None)
        if handler is None:
            return self.send(404, b'{"status":404}')
        params = signed_params(url.query)
        if params is None:
            return self.send(403, b'{"status":403}')
        data = handler(params)  # None: nothing matches the request
        answer = {"status": 0 if data is not None else 1, "data": data}
        self.send(200, json.dumps(answer, ensure_ascii=False).encode("utf-8"))

    def goods(self, g):
        out = {k: g[k] for k in ("id", "title", "is_tmall", "coupon_value", "price", "sell_num")}
        out["image"] = self.base() + "img/goods-%d.png" % g["id"]
        return out

    def api_ddq_every(self, p):
        now = time.time()
        hour = datetime.datetime.fromtimestamp(now).replace(minute=0, second=0, microsecond=0)
        found = []
        for g in (g for g in DATA["rush"] if g["type"] == p.get("")):
            item = dict(g, pic_url=self.base() + "img/rush-%d.png" % g["id"], server_time=int(now * 1000))
            start = hour + datetime.timedelta(minutes=item.pop("offset_minutes"))
            item["start_time"] = start.strftime("%Y-%m-%d %H:%M:%S")
            found.append(item)
        return sorted(found, key=lambda g: g["start_time"])

    def api_ddq_link(self, p):
        ids = [str(g["id"]) for g in DATA["rush"]]
        return {"url": self.base() + "page/goods-" + p[""]} if p.get("") in ids else None

    def api_ddq_rounds(self, p):
        hour = datetime.datetime.now().replace(minute=0, second=0, microsecond=0)
        return [{"title": (hour + datetime.timedelta(minutes=r["offset_minutes"])).strftime("%H:%M"), "type": r["type"]}
                for r in DATA["rounds"]]

    def api_today_classify(self, p):
        return DATA["categories"]

    def api_today_title(self, p):
        return {"logo": self.base() + "img/logo.png", "hot_search": DATA["hot_search"]}

    def api_goods_list(self, p):
        cid = p.get("cid", "")
        found = [g for g in DATA["goods"] if not cid or g["cid"] == cid or cid in g["tags"]]
        if p.get("sort") in SORTS:
            key, newest_first = SORTS[p["sort"]]
            found.sort(key=key, reverse=newest_first)
        page, size = int(p.get("page", "1")), int(p.get("page_size", "10"))
        return {"total": len(found), "page_size": size,
                "list": [self.goods(g) for g in found[(page - 1) * size:page * size]]}

    def api_ad_float(self, p):
        return {"image": self.base() + "img/float-ad.png", "url": self.base() + "page/float-ad"}

    def api_version(self, p):
        return DATA["version"]

    def api_goods_yesterday(self, p):
        return [self.goods(g) for g in DATA["goods"] if g["id"] in DATA["yesterday"]]


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    print("shop API stand-in on http://127.0.0.1:%d/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Api).serve_forever()
