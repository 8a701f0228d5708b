"""Part of the stand-in airline host: PU1,... / PW1,..., the record edits PuCmdGate / PwCmdGate send.

An edit acts on entry 1 of the session's last PR (state["pr_shown"], commands/pr.py) and
keeps its change in state["psg"][ticket] (keys msg, ff, bags, bag_weight, bag_tags, infant,
infant_ticket, ssr, psm), which a later PR shows; the answer is "PU: ..." / "PW: ..." with
the passenger's PR line (as commands/pa.py answers).
  PU1,MSG <text>                            a message line MSG-<text> (WEB-CHECK-IN TEL<phone>)
  PU1,FF<airline>/<card>                    the frequent-flyer card (FF/<airline> <card>)
  PU1,<bags>/<kg>,T/<airline>/<tag>/.../<dest>    more bags and weight, tags <airline><tag>
  PU1,INF1<name>[,ET<ticket>[/<coupon>]]    an infant and its e-ticket
  PU1,PSM <code> | PU1,<code>               a PSM item | an SSR code on the passenger line
  PW1,<bags>/<kg>,T/<airline>/<tag>/...     fewer bags and weight, without those tags
  PW1,INF1 | PW1,PSM <code> | PW1,<code>    no infant | without the PSM item | the code
Refused: bags of a passenger not accepted (PASSENGER NOT ACCEPTED), a second infant (INFANT
ALREADY ADDED), removing what the record does not hold (BAGGAGE NOT FOUND, INFANT NOT FOUND,
ITEM NOT FOUND).
"""
import re

from . import FORMAT
from .flights import NO_PASSENGER
from .pa import answer, listed
from .pw import NOT_ACCEPTED

INFANT_THERE = "INFANT ALREADY ADDED"
NO_INFANT = "INFANT NOT FOUND"
NO_BAGGAGE = "BAGGAGE NOT FOUND"
NO_ITEM = "ITEM NOT FOUND"

EDIT = re.compile(r"P([UW])1,(.+)$", re.I)
FF = re.compile(r"FF(\w{2})/(\w+)$")
BAGS_ADD = re.compile(r"(\d+)/(\d+),T/(\w{2})/((?:[^/]+/)*)([A-Z]{3})$")
BAGS_DEL = re.compile(r"(\d+)/(\d+),T/(\w{2})((?:/[^/]+)*)$")
INF_ADD = re.compile(r"INF1([^,]+)(?:,ET(\d{13})(?:/(\d))?)?$")
ITEM = re.compile(r"(PSM )?([A-Z]+)$")


def add(p, what):
    """The change PU makes to the passenger p, or the refusal screen."""
    if what.startswith("MSG "):
        return {"msg": p.get("msg", []) + [what[4:].strip()]}
    m = FF.match(what)
    if m:
        return {"ff": "%s %s" % m.groups()}
    m = BAGS_ADD.match(what)
    if m:
        if not p.get("checked_in"):
            return NOT_ACCEPTED
        tags = ["%s%s/%s" % (m.group(3), tag, m.group(5)) for tag in m.group(4).split("/") if tag]
        return {"bags": p.get("bags", 0) + int(m.group(1)), "bag_weight": p.get("bag_weight", 0) + int(m.group(2)),
                "bag_tags": p.get("bag_tags", []) + tags}
    m = INF_ADD.match(what)
    if m:
        if p.get("infant"):
            return INFANT_THERE
        ticket = m.group(2) and "%s/%s" % (m.group(2), m.group(3) or "1")
        return {"infant": m.group(1).strip(), "infant_ticket": ticket}
    m = ITEM.match(what)
    if m:
        key = "psm" if m.group(1) else "ssr"
        return {key: [c for c in p.get(key, []) if c != m.group(2)] + [m.group(2)]}
    return FORMAT


def delete(p, what):
    """The change PW makes to the passenger p, or the refusal screen."""
    if what == "INF1":
        return {"infant": None, "infant_ticket": None} if p.get("infant") else NO_INFANT
    m = BAGS_DEL.match(what)
    if m:
        tags = [m.group(3) + tag for tag in m.group(4).split("/") if tag]
        held = [t.split("/")[0] for t in p.get("bag_tags", [])]
        bags, kg = int(m.group(1)), int(m.group(2))
        if bags > p.get("bags", 0) or kg > p.get("bag_weight", 0) or any(t not in held for t in tags):
            return NO_BAGGAGE
        return {"bags": p["bags"] - bags, "bag_weight": p["bag_weight"] - kg,
                "bag_tags": [t for t in p["bag_tags"] if t.split("/")[0] not in tags]}
    m = ITEM.match(what)
    if m:
        key = "psm" if m.group(1) else "ssr"
        if m.group(2) not in p.get(key, []):
            return NO_ITEM
        return {key: [c for c in p[key] if c != m.group(2)]}
    return FORMAT


def edit(ctx, cmd):
    m = EDIT.match(cmd)
    if not m:
        return FORMAT
    found = listed(ctx, "pr_shown", 1)
    if found is None:
        return NO_PASSENGER
    flight, date, p = found
    head = "P" + m.group(1).upper()
    change = (add if head == "PU" else delete)(p, m.group(2).strip().upper())
    if isinstance(change, str):
        return change
    ctx.state["psg"].setdefault(p["ticket"], {}).update(change)
    return answer(head, flight, date, [dict(p, **change)])


COMMANDS = {"PU1": edit, "PW1": edit}
