"""Base commands: $$OPEN, DA, SI, SO, PN (the texts the client's Uts looks for)."""
import re

from . import FORMAT, NO_PAGES

SYSTEMS = {"TIPB": "ICS", "TIPJ": "DCS", "TIPC": "CRS"}


def open_path(ctx, cmd):
    system = cmd[len("$$OPEN"):].strip().upper()
    s = ctx.session
    if system not in SYSTEMS:
        return "*NETWORK OPEN REQUEST FAILED"
    s.path, s.agent, s.downed = system, None, False
    return "SESSION PATH OPEN TO: %s" % system


def da(ctx, cmd):
    if cmd.upper() != "DA":
        return None
    s = ctx.session
    head = "RID = %02X  SID = %02X" % (s.rid, s.sid)
    if s.path is None:
        return "DA: NO ACTIVE PATH      %s" % head
    lines = ["PID   = %d    SYSTEM = %s (%s)    %s" % (s.pid, s.path, SYSTEMS[s.path], head)]
    if s.agent is None:
        lines.append("A   AGENT  NONE")
    else:
        a = s.agent
        lines.append("A   %s SIGNED IN   LEVEL %s  OFFICE %s" % (a["agent"], a["level"], a["office"]))
    return "\r".join(lines)


def sign_in(ctx, cmd):
    if not re.match(r"SI[: ]", cmd, re.I):
        return None
    m = re.match(r"SI[: ]*([^/]+)/([^/]+)(?:/([^/]*))?(?:/([^/]*))?$", cmd.strip(), re.I)
    if not m:
        return FORMAT
    agent_no, password, level, office = m.groups()
    for a in ctx.data.get("signin_agents", []):
        if a["agent"] == agent_no.strip():
            if a["password"].upper() != password.strip().upper():
                return "PASSWORD ERROR - AGENT %s" % a["agent"]
            agent = dict(a, level=(level or a["level"]).strip().upper(),
                         office=(office or a["office"]).strip().upper())
            ctx.session.agent = agent
            return "AGENT %s SIGNED IN  LEVEL %s  OFFICE %s" % (
                agent["agent"], agent["level"], agent["office"])
    return "AGENT NUMBER ERROR - AGENT %s" % agent_no.strip()


def sign_out(ctx, cmd):
    if cmd.upper() != "SO":
        return None
    agent = ctx.session.agent
    ctx.session.agent = None
    return "AGENT %s SIGNED OUT" % agent["agent"]


def next_page(ctx, cmd):
    if cmd.upper() not in ("PN", "PN1"):
        return None
    if not ctx.session.pages:
        return NO_PAGES
    return ctx.session.pages.pop(0)


COMMANDS = {"$$OPEN": open_path, "DA": da, "SI": sign_in, "SO": sign_out, "PN": next_page}
# $$OPEN and DA work on a closed path; SI needs an open path; SO and PN need a signed-in agent.
GATE = {"$$OPEN": "none", "DA": "none", "SI": "open"}
