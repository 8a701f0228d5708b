"""Part of the stand-in airline host: FI, a flight's route and times on one date.

FI:<flight>/<ddMMMyy>, built from the flight's legs in data["flights"] (chained from the airport
no leg arrives at). The layout is the one FiCmdParser reads (fields split by spaces):
  FI:<flight>/<ddMMMyy>
  POINT  ARR   DATE     DEP   EQT   GATE  ST      headings
  <origin>     <date>   <std> ...               fields: origin, date, std
  <stop>  <sta> <date>  <std> ...               fields: stop, sta, date, std (the last: no std)
A leg arriving before its departure time arrives the next day.
"""
import datetime
import re

from . import FORMAT
from .flights import NO_FLIGHT, code, ddmmmyy

FI_RE = re.compile(r"FI:\s*(\w+)/(\d\d[A-Z]{3}\d\d)$", re.I)


def fi(ctx, cmd):
    m = FI_RE.match(cmd)
    try:
        date = datetime.datetime.strptime(m.group(2).upper(), "%d%b%y").date()
    except (AttributeError, ValueError):
        return FORMAT
    flight = m.group(1).upper()
    legs = [f for f in ctx.data.get("flights", []) if code(f) == flight]
    if not legs:
        return NO_FLIGHT
    arrivals = {f["arr"] for f in legs}
    leg = next(f for f in legs if f["dep"] not in arrivals)
    lines = ["FI:%s/%s" % (flight, ddmmmyy(date)), "POINT  ARR   DATE     DEP   EQT   GATE  ST",
             "%-5s  %-4s  %s  %s  %-4s  %-4s  %s" % (leg["dep"], "", ddmmmyy(date), leg["std"],
                                                   leg["aircraft"], leg["gate"],
                                                   leg.get("status", "OP"))]
    while leg:
        if leg["sta"] < leg["std"]:
            date += datetime.timedelta(days=1)
        nxt = next((f for f in legs if f["dep"] == leg["arr"]), None)
        stop = "%-5s  %-4s  %s" % (leg["arr"], leg["sta"], ddmmmyy(date))
        if nxt:
            stop += "  %s  %-4s  %-4s  %s" % (nxt["std"], nxt["aircraft"], nxt["gate"],
                                              nxt.get("status", "OP"))
        lines.append(stop)
        leg = nxt
    return "\r".join(lines)


COMMANDS = {"FI:": fi}
