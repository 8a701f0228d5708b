"""Part of the stand-in airline host: SY, the flight summary from one departure airport.

Built from data["seatmaps"][flight] with the leg's data["flights"] entry (std, gate, boarding,
aircraft) laid over it, and the seat sets of commands/se.py. The layout is the one SyCmdParser,
SyCmdParserEx and dcs.commond.parser.FlightInfo read:
   SY: <flight>/<date>/<dep>         <status>/NAM
   <airports from dep on>
  <aircraft>/<cabins>/<tail> GTD/<gate>
   SD<std> ED<std> BDT<boarding>
  *<dep><arr>                         one line a leg from dep on (first = the first segment)
   CNF/<cabin><seats>... CAP/<same> AV/<cabin><seats neither taken nor blocked>...
"""
import re

from . import FORMAT
from .se import NO_FLIGHT, NO_SEGMENT, cabin_seats, dcs, seats

SY_RE = re.compile(r"SY:\s*(\w+)/(\w+)/([A-Z]{3})$", re.I)


@dcs
def sy(ctx, cmd):
    m = SY_RE.match(cmd)
    if not m:
        return FORMAT
    flight, date, dep = (g.upper() for g in m.groups())
    entry = ctx.data.get("seatmaps", {}).get(flight)
    if entry is None:
        return NO_FLIGHT
    legs = entry["legs"]
    if dep not in legs[:-1]:
        return NO_SEGMENT
    info = dict(entry)
    for f in ctx.data.get("flights", []):
        if f["carrier"] + f["number"] == flight and f["dep"] == dep:
            info.update((k, f[k]) for k in ("std", "gate", "boarding", "aircraft"))
    stops = legs[legs.index(dep):]
    free = lambda s: s not in seats(ctx, flight, "taken") and s not in seats(ctx, flight, "blocked")
    cnf = "".join("%s%d" % (c, len(cabin_seats(l))) for c, l in entry["layout"].items())
    av = "".join("%s%d" % (c, len([s for s in cabin_seats(l) if free(s)]))
                 for c, l in entry["layout"].items())
    lines = [" SY: %s/%s/%s          %s/NAM" % (flight, date, dep, info["status"]),
             " " + " ".join(stops),
             "%s/%s/%s GTD/%s" % (info["aircraft"], "".join(entry["layout"]), info["tail"],
                                  info["gate"]),
             " SD%s ED%s BDT%s" % (info["std"], info["std"], info["boarding"])]
    lines += ["*%s%s" % leg for leg in zip(stops, stops[1:])]
    lines.append(" CNF/%s CAP/%s AV/%s" % (cnf, cnf, av))
    return ctx.page("\r".join(lines))


COMMANDS = {"SY:": sy}
