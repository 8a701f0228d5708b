#!/usr/bin/env python3
"""STAND-IN AIRLINE HOST for tests and local runs -- not the real airline host.

It speaks the eTerm packets exactly as the client code in src/main/java/com/zaldara
defines them (CommonLoginCommand, EtermDataMessage, TestSocket.analyseSessions,
TerminalScreenParser, api/Uts) and answers commands from stubs/etermhost/data.json
through the pluggable modules in stubs/etermhost/commands/.

  python3 stubs/etermhost/host.py [--port N] [--data FILE]

Listens on 127.0.0.1 only (default port 35000, 0 = ephemeral) and prints exactly
"LISTENING <port>" on stdout once ready; everything else goes to stderr.
Lines on stdin: DOWN closes the path of every session, SIGNOUT signs every session
out. EOF on stdin only stops the reading, not the server.
A session (login user, rid, sid) and its context (path, agent, last flight/record) outlive the
connection, as on a real host: the next login of that user gets it back.

Packets (all lengths big-endian, total packet length):
  login   client -> host  162 bytes: 01 A2, user bytes 2-17, password 18-33 (zero padded)
  reply   host -> client  01 A3|A4 LL LL 00 00 00 00, then
                          A3 (accepted): 5-byte records [rid][sid][flag][0][0],
                                         flag 0x0C on the last record, 0x00 before
                          A4 (refused):  reason as ASCII text
  command both ways       01 00 LL LL 00 00 00 01 rid sid 70 02 1B 0B 20 20 00 0F,
                          text (ISO-8859-1, lines split by "\\r"), 03
"""
import argparse
import itertools
import json
import os
import socketserver
import struct
import sys
import threading
import traceback

sys.dont_write_bytecode = True   # keep __pycache__ out of the source tree
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import commands  # noqa: E402  (the command modules next to this file)

LOGIN_LEN = 162
HEAD_LEN = 18
REFUSED_TEXT = "USER OR PASSWORD ERROR"
FAULT_TEXT = "STAND-IN HOST FAULT"   # a handler raised; the traceback goes to stderr


def log(msg):
    print("etermhost: " + msg, file=sys.stderr, flush=True)


def login_reply(accepted, body):
    head = bytes([0x01, 0xA3 if accepted else 0xA4]) + struct.pack(">H", 8 + len(body))
    return head + b"\0\0\0\0" + body


def screen_packet(rid, sid, screen):
    body = screen.encode("latin-1", "replace")
    total = HEAD_LEN + len(body) + 1
    # TerminalScreenParser.parse finds the first 0x02 and then the next 0x0F: a total
    # length of 0x020F would put both in the length bytes, so pad one byte.
    if total == 0x020F:
        body, total = body + b" ", total + 1
    head = bytes([0x01, 0x00]) + struct.pack(">H", total) + bytes(
        [0, 0, 0, 1, rid, sid, 0x70, 0x02, 0x1B, 0x0B, 0x20, 0x20, 0x00, 0x0F])
    return head + body + b"\x03"


class Session:
    """One UTS (login user, rid, sid), kept by the host across connections as a real host keeps
    it: path = None|'TIPB'|'TIPJ'|'TIPC', agent = None|dict; its pid keys its context in state."""

    def __init__(self, rid, sid, pid):
        self.rid, self.sid, self.pid = rid, sid, pid
        self.path = None
        self.agent = None
        self.downed = False   # path closed by DOWN: answer SESSION PATH DOWN until reopened
        self.pages = []       # remaining pages for PN


class Host:
    def __init__(self, data):
        self.data = data
        self.state = {}                 # mutable, shared by all connections
        self.lock = threading.RLock()   # every command runs under it
        self.sessions = {}              # (login user, rid, sid) -> Session
        self.pids = itertools.count(1001)
        self.registry = commands.Registry()
        self.registry.setup(data, self.state)

    def find_login(self, user, password):
        for a in self.data.get("agents", []):
            if a["user"] == user and a["password"] == password:
                return a
        return None

    def session(self, user, rid, sid):
        """The user's session rid/sid: the one an earlier connection used, else a new one."""
        with self.lock:
            if (user, rid, sid) not in self.sessions:
                self.sessions[(user, rid, sid)] = Session(rid, sid, next(self.pids))
            return self.sessions[(user, rid, sid)]

    def run_command(self, session, text):
        cmd = text.strip()
        with self.lock:
            if cmd.upper() not in ("PN", "PN1"):
                session.pages = []
            ctx = commands.Ctx(self, session)
            try:
                screen = self.registry.dispatch(ctx, cmd)
            except Exception:
                log("handler failed for %r:\n%s" % (cmd, traceback.format_exc()))
                screen = FAULT_TEXT
            if len(screen.encode("latin-1", "replace")) > commands.MAX_SCREEN:
                screen = commands.paginate(session, screen)
            return screen

    def control(self, line):
        word = line.strip().upper()
        with self.lock:
            if word == "DOWN":
                for s in self.sessions.values():
                    s.path, s.agent, s.downed, s.pages = None, None, True, []
            elif word == "SIGNOUT":
                for s in self.sessions.values():
                    s.agent = None
            elif word:
                log("unknown control line %r (use DOWN or SIGNOUT)" % line.strip())
                return
            else:
                return
            log("%s applied to %d session(s)" % (word, len(self.sessions)))


class Connection(socketserver.BaseRequestHandler):
    def handle(self):
        host, sock = self.server.host, self.request
        buf = b""
        while len(buf) < LOGIN_LEN:
            chunk = sock.recv(4096)
            if not chunk:
                return
            buf += chunk
        login, buf = buf[:LOGIN_LEN], buf[LOGIN_LEN:]
        user = login[2:18].split(b"\0")[0].decode("latin-1")
        password = login[18:34].split(b"\0")[0].decode("latin-1")
        agent = host.find_login(user, password) if login[:2] == b"\x01\xa2" else None
        if agent is None:
            log("login refused for %r" % user)
            sock.sendall(login_reply(False, REFUSED_TEXT.encode("ascii")))
            while sock.recv(4096):  # the client closes once it has read the reason
                pass
            return
        sessions = {}
        records = b""
        for i, (rid, sid) in enumerate(agent["sessions"]):
            sessions[(rid, sid)] = host.session(user, rid, sid)
            last = i == len(agent["sessions"]) - 1
            records += bytes([rid, sid, 0x0C if last else 0x00, 0, 0])
        sock.sendall(login_reply(True, records))
        try:
            self.serve(host, sock, buf, sessions, user)
        except OSError as e:
            log("connection of %r ended: %s" % (user, e))

    def serve(self, host, sock, buf, sessions, user):
        while True:
            while len(buf) >= 4:
                total = struct.unpack(">H", buf[2:4])[0]
                if buf[0] != 0x01 or total < HEAD_LEN:
                    log("bad packet header %s, closing" % buf[:HEAD_LEN].hex())
                    return
                if len(buf) < total:
                    break
                packet, buf = buf[:total], buf[total:]
                rid, sid = packet[8], packet[9]
                body = packet[HEAD_LEN:]
                if body.endswith(b"\x03"):
                    body = body[:-1]
                session = sessions.get((rid, sid))
                if session is None:   # not handed out at login; serve it anyway
                    session = sessions[(rid, sid)] = host.session(user, rid, sid)
                screen = host.run_command(session, body.decode("latin-1"))
                sock.sendall(screen_packet(rid, sid, screen))
            chunk = sock.recv(4096)
            if not chunk:
                return
            buf += chunk


class Server(socketserver.ThreadingTCPServer):
    allow_reuse_address = True
    daemon_threads = True


def read_stdin(host):
    if sys.stdin is None:
        return
    try:
        for line in sys.stdin:
            host.control(line)
    except (OSError, ValueError):
        pass   # no usable stdin: keep serving


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    ap = argparse.ArgumentParser(description="Stand-in airline host (eTerm packets).")
    ap.add_argument("--port", type=int, default=35000)
    ap.add_argument("--data", default=os.path.join(here, "data.json"))
    args = ap.parse_args()
    with open(args.data, encoding="utf-8") as f:
        data = json.load(f)
    server = Server(("127.0.0.1", args.port), Connection)
    server.host = Host(data)
    print("LISTENING %d" % server.server_address[1], flush=True)
    threading.Thread(target=read_stdin, args=(server.host,), daemon=True).start()
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
