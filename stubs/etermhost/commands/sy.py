"""Part of the stand-in airline host: SY, the flight summary from one departure airport.

SY:<flight>/<ddMMM>/<dep>; an empty <flight> is the session's current flight
(flights.current_flight; FORMAT when it has none).

Built from data["seatmaps"][flight] with the leg's data["flights"] entry (std, gate, boarding,
aircraft) laid over it, and the seats of commands/se.py. The layout is the one SyCmdParser,
SyCmdParserEx and dcs.commond.parser.FlightInfo read:
   SY: <flight>/<date>/<dep>          <status>/NAM
   <airports from dep on>
  <aircraft>/<cabins>/<tail> GTD/<gate>
   SD<std> ED<std> BDT<boarding>
  *<dep><arr>                          a line a leg from dep on (the first is the first segment)
   CNF/<cabin><seats>... CAP/<same> AV/<cabin><seats neither taken nor blocked>...
"""
import re

from . import FORMAT
from .flights import NO_FLIGHT, current_flight, find_flight, fly_date
from .se import NO_SEGMENT, blocked, cabin_seats, taken

SY_RE = re.compile(r"SY:\s*(\w*)/(\w+)/([A-Z]{3})$", re.I)


def sy(ctx, cmd):
    m = SY_RE.match(cmd)
    flight = m and current_flight(ctx, m.group(1)).upper()
    if not flight or not fly_date(m.group(2)):
        return FORMAT
    date, dep = m.group(2).upper(), m.group(3).upper()
    entry = ctx.data.get("seatmaps", {}).get(flight)
    if entry is None:
        return NO_FLIGHT
    legs = entry["legs"]
    if dep not in legs[:-1]:
        return NO_SEGMENT
    info = dict(entry)
    leg = find_flight(ctx, flight, dep)
    if leg:
        info.update((k, leg[k]) for k in ("std", "gate", "boarding", "aircraft"))
    stops = legs[legs.index(dep):]
    used = taken(ctx, flight) | blocked(ctx, flight)
    cabins = entry["layout"]
    cnf = "".join("%s%d" % (c, len(cabin_seats(cabins[c]))) for c in cabins)
    av = "".join("%s%d" % (c, len(set(cabin_seats(cabins[c])) - used)) for c in cabins)
    lines = [" SY: %s/%s/%s          %s/NAM" % (flight, date, dep, info["status"]),
             " " + " ".join(stops),
             "%s/%s/%s GTD/%s" % (info["aircraft"], "".join(cabins), info["tail"], info["gate"]),
             " SD%s ED%s BDT%s" % (info["std"], info["std"], info["boarding"])]
    lines += ["*%s%s" % (a, b) for a, b in zip(stops, stops[1:])]
    lines.append(" CNF/%s CAP/%s AV/%s" % (cnf, cnf, av))
    return ctx.page("\r".join(lines))


COMMANDS = {"SY:": sy}
