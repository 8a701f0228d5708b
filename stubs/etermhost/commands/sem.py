"""Part of the stand-in airline host: SEM, the seat map rules of one carrier's sub-fleet.

SEM:<carrier>/<fleet>/<sub-fleet>, built from data["fleet"][carrier][fleet][sub-fleet]: the
seat map code and aircraft, a line a cabin (rows, seat letters with "=" for an aisle, seat
count), the exit rows and the crew seats held back. SemCmdGate accepts any reply and
DcsInfoImpl.getSemInfo returns the screen as it is (so an unknown sub-fleet comes back as its
error text).
"""
import re

from . import FORMAT
from .se import cabin_seats

SEM_RE = re.compile(r"SEM:\s*(\w+)/(\w+)/(\w+)$", re.I)
NO_FLEET = "FLEET NOT FOUND"


def sem(ctx, cmd):
    m = SEM_RE.match(cmd)
    if not m:
        return FORMAT
    carrier, fleet, sub = (g.upper() for g in m.groups())
    rules = ctx.data.get("fleet", {}).get(carrier, {}).get(fleet, {}).get(sub)
    if rules is None:
        return NO_FLEET
    layout = rules["layout"]
    lines = ["SEM:%s/%s/%s" % (carrier, fleet, sub),
             "SEAT MAP %s  %s  %s" % (rules["map"], rules["aircraft"], "".join(
                 "%s%d" % (c, len(cabin_seats(layout[c]))) for c in layout))]
    for c in layout:
        first, last = layout[c]["rows"]
        lines.append("%s  ROWS %02d-%02d  %-12s %3d SEATS" % (
            c, first, last, layout[c]["letters"], len(cabin_seats(layout[c]))))
    lines.append("EXIT ROWS %s  NO INF/CHD/UM/WCHR" % " ".join(str(r) for r in rules["exit_rows"]))
    lines.append("CREW SEATS %s" % " ".join(rules["crew"]))
    return "\r".join(lines)


COMMANDS = {"SEM:": sem}
