"""Pluggable command dispatch for the stand-in airline host.

Every module in this folder may define:
  COMMANDS = {"PREFIX": handler}   handler(ctx, cmd) -> screen text, or None for
                                   "not mine" (the next shorter matching prefix is tried)
  GATE = {"PREFIX": "none"|"open"} optional; default is "signed": the path must be
                                   open and an agent signed in before the handler runs
  setup(data, state)               optional; called once at start-up
Prefixes match case-insensitively; the longest matching prefix wins. Screens are
plain text with lines separated by a single "\r", each line <= 80 characters.
"""
import importlib
import pkgutil

# Screens the client (com.zaldara.term.api.Uts) reacts to: these make it reopen the
# path / sign in again and resend the command.
PATH_CLOSED = "SESSION PATH CLOSED"
PATH_DOWN = "SESSION PATH DOWN"
NOT_SIGNED = "AGENT SIGNED OUT - PLEASE SIGN IN"   # must not start with "SI" (Uts: SO exempt)
# Error screens. The client's command gates treat a reply as an error when their
# check signal (e.g. "\x1ePR: ", "1.", "FI:") is missing, so any short text without
# those signals works; these two are used throughout (and by business modules).
INVALID = "INVALID COMMAND"   # unknown command
FORMAT = "FORMAT"             # known command, malformed arguments
NO_PAGES = "NO PAGES"         # PN past the last page (AbstractCmdGate stops on it)

PAGE_LINES = 20       # content lines per page; a "+" line follows when more pages exist
MAX_SCREEN = 4000     # screen bytes per reply; with header and ETX stays < 4096


def paginate(session, screen, lines_per_page=PAGE_LINES, max_bytes=MAX_SCREEN):
    """Split a long screen into pages; return the first, keep the rest for PN."""
    lines = []
    for line in screen.split("\r"):
        while len(line) > 80:
            lines.append(line[:80])
            line = line[80:]
        lines.append(line)
    pages, cur, size = [], [], 0
    for line in lines:
        if cur and (len(cur) >= lines_per_page or size + len(line) + 3 > max_bytes):
            pages.append(cur)
            cur, size = [], 0
        cur.append(line)
        size += len(line) + 1
    pages.append(cur)
    texts = ["\r".join(p) + "\r+" for p in pages[:-1]] + ["\r".join(pages[-1])]
    session.pages = texts[1:]
    return texts[0]


class Ctx:
    """What a handler gets: data (loaded data.json), state (mutable dict shared by the
    whole host), session (rid, sid, path, agent, pid, pages) and page(screen)."""

    def __init__(self, host, session):
        self.host = host
        self.data = host.data
        self.state = host.state
        self.session = session

    def page(self, screen, lines_per_page=PAGE_LINES):
        return paginate(self.session, screen, lines_per_page)


class Registry:
    def __init__(self):
        self.handlers = {}   # upper-case prefix -> (handler, gate)
        self.modules = []
        for info in sorted(pkgutil.iter_modules(__path__), key=lambda m: m.name):
            mod = importlib.import_module(__name__ + "." + info.name)
            gates = {k.upper(): v for k, v in getattr(mod, "GATE", {}).items()}
            for prefix, handler in getattr(mod, "COMMANDS", {}).items():
                key = prefix.upper()
                if key in self.handlers:
                    raise ValueError("command prefix %r defined twice (%s)" % (key, info.name))
                self.handlers[key] = (handler, gates.get(key, "signed"))
            self.modules.append(mod)

    def setup(self, data, state):
        for mod in self.modules:
            if hasattr(mod, "setup"):
                mod.setup(data, state)

    @staticmethod
    def gate_screen(session, gate):
        """The refusal screen when the session does not meet the gate, else None."""
        if gate == "none":
            return None
        if session.path is None:
            return PATH_DOWN if session.downed else PATH_CLOSED
        if gate == "signed" and session.agent is None:
            return NOT_SIGNED
        return None

    def dispatch(self, ctx, cmd):
        upper = cmd.upper()
        matches = sorted((k for k in self.handlers if upper.startswith(k)), key=len, reverse=True)
        for key in matches:
            handler, gate = self.handlers[key]
            refused = self.gate_screen(ctx.session, gate)
            if refused:
                return refused
            screen = handler(ctx, cmd)
            if screen is not None:
                return screen
        return self.gate_screen(ctx.session, "signed") or INVALID
