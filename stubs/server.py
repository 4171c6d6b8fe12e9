# Stand-in for the platform's server: python3 stubs/server.py [PORT (8765, of base_url)] [DATA (data.json)]
import json, os, re, sys, time
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
PAGE_SIZE = 4


class Handler(BaseHTTPRequestHandler):
    def answer(self, body, kind="application/json; charset=utf-8"):
        if not isinstance(body, bytes):
            body = re.sub(r'"(pic1|openurl|avatar|vippic|pic)": "(?=[a-z])', r'"\1": "http://%s/' % self.headers["Host"],
                          json.dumps(body, ensure_ascii=False)).encode()
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path in ("/strategy", "/comments"):
            items = data.get("strategies" if url.path == "/strategy" else "comments", [])
            if url.path == "/comments":  # sort type 0: newest first; 1: most liked first
                field = "good" if query.get("sort") == "1" else "createtime"
                items = sorted(items, key=lambda c: (c.get(field, 0), c["id"]), reverse=True)
            number = int(query.get("page", "1"))
            return self.answer({"now_page": number, "total_page": (len(items) + PAGE_SIZE - 1) // PAGE_SIZE,
                                "lists": items[(number - 1) * PAGE_SIZE:number * PAGE_SIZE]})
        if url.path == "/fuli":
            return self.answer(data.get("fuli", {}))
        if url.path.startswith("/img/"):
            with open(os.path.join(HERE, "picture.png"), "rb") as f:
                return self.answer(f.read(), "image/png")
        if url.path.startswith("/page/"):
            return self.answer(b"<html><body><h1>%s</h1></body></html>" % url.path[6:].encode(), "text/html")
        self.send_error(404)

    def do_POST(self):
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(int(self.headers["Content-Length"])).decode()).items()}
        comments = data.setdefault("comments", [])
        if self.path == "/comment":
            comments.append({"id": max([c["id"] for c in comments] + [0]) + 1, "avatar": "img/me.png", "full_name": "我",
                             "createtime": time.strftime("%Y-%m-%d %H:%M:%S"), "content": form["content"]})
            return self.answer({"code": 1, "msg": "评论成功"})
        if self.path == "/like":
            found = [c for c in comments if str(c["id"]) == form.get("id")]
            if not found or found[0].get("isgood") == 1:
                return self.answer({"code": 0, "msg": "已经点过赞了" if found else "评论不存在"})
            found[0]["isgood"] = 1
            found[0]["good"] = found[0].get("good", 0) + 1
            return self.answer({"code": 1, "msg": "点赞成功", "good": found[0]["good"]})
        self.send_error(404)


if __name__ == "__main__":
    with open(sys.argv[2] if len(sys.argv) > 2 else os.path.join(HERE, "data.json"), encoding="utf-8") as f:
        data = json.load(f)
    server = HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler)
    print("listening", flush=True)
    server.serve_forever()
