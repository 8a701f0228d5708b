"""Part of the stand-in airline host: DIL, a carrier's departures from an airport in a time window.

DIL:<carrier>/<airport>/<HHMM>-<HHMM>/<ddMMM>, built from data["flights"] (the legs leaving the
airport with std inside the window, by std). The layout is the one DilCmdParser reads: lines
starting with "FLIGHT" or a space are headings, every other line is a flight with the flight
number in columns 0-6, status 8-15, std 17-20 and the leg's arrival airport 66-68; every page
holds a "FLIGHT" heading (DilCmdGate's check) and every line ends with a line break.
"""
import re

from . import FORMAT
from .flights import code, ddmmmyy, fly_date

DIL_RE = re.compile(r"DIL:\s*(\w{2})/([A-Z]{3})/(\d{4})-(\d{4})/(\w{5})$", re.I)
NO_AIRPORT = "AIRPORT NOT FOUND"
PAGE_FLIGHTS = 18


def row(flight, status, std, bdt, gate, eqt, sta, classes, dest):
    return ("%-7s %-8s %-4s %-4s %-5s %-4s %-4s %s" % (
        flight, status, std, bdt, gate, eqt, sta, classes)).ljust(66) + dest


def dil(ctx, cmd):
    m = DIL_RE.match(cmd)
    date = m and fly_date(m.group(5))
    if not date:
        return FORMAT
    carrier, airport, start, end = (g.upper() for g in m.groups()[:4])
    if airport not in ctx.data.get("airports", {}):
        return NO_AIRPORT
    legs = sorted((f for f in ctx.data.get("flights", []) if f["carrier"] == carrier
                   and f["dep"] == airport and start <= f["std"] <= end), key=lambda f: f["std"])
    head = ["FLIGHTS FROM %s %s %s-%s %s" % (airport, ddmmmyy(date), start, end, carrier),
            row("FLIGHT", "STATUS", "STD", "BDT", "GATE", "EQT", "STA", "CLASSES", "TO")]
    lines = [row(code(f), f.get("status", "OP"), f["std"], f["boarding"], f["gate"], f["aircraft"],
                 f["sta"], "/".join("%s%d" % (c, f["cabins"][c]["seats"]) for c in f["cabins"]),
                 f["arr"]) for f in legs] or [" NO FLIGHTS"]
    pages = ["\r".join(head + lines[i:i + PAGE_FLIGHTS]) + "\r"
             for i in range(0, len(lines), PAGE_FLIGHTS)]
    pages = [p + "+" for p in pages[:-1]] + pages[-1:]
    ctx.session.pages = pages[1:]
    return pages[0]


COMMANDS = {"DIL:": dil}
