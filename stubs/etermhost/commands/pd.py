"""Part of the stand-in airline host: PD, a flight's passenger list, and PL, its last page.

PD:<flight>/<ddMMM><cabin or *><dep>[,option...]: options ACC, ET, GRP keep the passengers
that are checked in / hold an e-ticket / travel in a group; NACC, NET, NGRP the others;
1<name>[;1<name>...] those whose names start so (TerminalCompanionAcceptPassenger). An empty
<flight> is the session's current flight (flights.current_flight; FORMAT when it has none).
Line 1 "PD: ... <status>/NAM" (after SOE; PdCmdParser reads the status before the last "/"),
line 2 aircraft, GTD/, BDT, SD, ED, SA, FT; then one entry a passenger: "  n. 1NAME", the
PNR 42 characters after the dot (TerminalGetPsgsInfoByPdCmd counts the entries by the last
"." and fetches each with PR<n>PD, commands/pr.py).
A long list is paged: PN gives the next page, PL the last one (NO PAGES when there is one page).
"""
import re

from . import FORMAT, NO_PAGES
from .flights import NO_FLIGHT, code, current_flight, ddmmmyy, find_flight, fly_date, passengers

PD_FORM = re.compile(r"PD:\s*(\w*)/(\w{5})([A-Z*]?)([A-Z]{3})((?:,[^,]*)*)$", re.I)
ATTRIBUTES = {"ACC": lambda p: bool(p.get("checked_in")), "ET": lambda p: bool(p.get("ticket")),
              "GRP": lambda p: bool(p.get("group"))}


def setup(data, state):
    state["pd_lists"] = {}   # session pid -> {"flight", "date", "tickets"} of its last PD, "last" page


def entry(n, p, flight):
    bn = "BN%03d" % p["bn"] if p.get("checked_in") else ""
    return "%3d. %-21s %-5s %-4s %s %s   %s" % (n, "1" + p["en"], bn, p.get("seat", ""), p["cabin"],
                                              flight["arr"], p["pnr"])


def pd(ctx, cmd):
    m = PD_FORM.match(cmd)
    flt = m and current_flight(ctx, m.group(1))
    date = flt and fly_date(m.group(2))
    if not date:
        return FORMAT
    flight = find_flight(ctx, flt, m.group(4))
    if flight is None:
        return NO_FLIGHT
    cabin, options = m.group(3).upper(), [o.upper() for o in m.group(5).split(",") if o]
    found = [p for p in passengers(ctx, flight) if cabin in ("", "*", p["cabin"])]
    for option in options:
        if option[:1] == "1":
            names = [n[1:] for n in option.split(";")]
            found = [p for p in found if any(p["en"].startswith(n) for n in names)]
            continue
        negate = option not in ATTRIBUTES and option[:1] == "N"
        attribute = ATTRIBUTES.get(option[1:] if negate else option)
        if attribute is None:
            return FORMAT
        found = [p for p in found if attribute(p) != negate]
    std, sta = int(flight["std"]), int(flight["sta"])
    minutes = (sta // 100 * 60 + sta % 100 - std // 100 * 60 - std % 100) % 1440
    lines = ["\x1ePD: %s/%s%s%s%s          %s/NAM" % (
                 code(flight), ddmmmyy(date), m.group(3).upper(), flight["dep"],
                 "".join("," + o for o in options), flight.get("status", "OP")),
             "%s  GTD/%s  BDT%s  SD%s  ED%s  SA%s  FT%02d%02d" % (
                 flight["aircraft"], flight["gate"], flight["boarding"], flight["std"], flight["std"],
                 flight["sta"], minutes // 60, minutes % 60)]
    lines += [entry(n, p, flight) for n, p in enumerate(found, 1)]
    first = ctx.page("\r".join(lines))
    ctx.state["pd_lists"][ctx.session.pid] = {"flight": flight, "date": date,
                                              "tickets": [p["ticket"] for p in found],
                                              "last": ctx.session.pages[-1] if ctx.session.pages else None}
    return first


def pl(ctx, cmd):
    if cmd.upper() != "PL":
        return None
    listed = ctx.state["pd_lists"].get(ctx.session.pid)
    return listed["last"] if listed and listed["last"] else NO_PAGES


COMMANDS = {"PD": pd, "PL": pl}
