"""Part of the stand-in airline host: BT, block or release seats of a flight for a segment.

BT:<flight>/<date>/<cabin>/<dep><arr>/<seat> blocks the seat, .../-<seat> releases it; NSA in
place of the seat means every seat of the cabin. The change goes to se.blocked() (so later
SE screens show it); the answer is the SE screen after it.
"""
import re

from . import FORMAT
from .flights import fly_date
from .se import blocked, cabin_seats, check, seat_map

NO_SEAT = "SEAT NOT FOUND"

BT_RE = re.compile(r"BT:\s*(\w+)/(\w+)/(\w)/([A-Z]{3})([A-Z]{3})/(-?)(\w+)$", re.I)


def bt(ctx, cmd):
    m = BT_RE.match(cmd)
    if not m or not fly_date(m.group(2)):
        return FORMAT
    flight, date, cabin, dep, arr, release, seat = (g.upper() for g in m.groups())
    entry = ctx.data.get("seatmaps", {}).get(flight)
    error = check(entry, cabin, dep, arr)
    if error:
        return error
    all_seats = cabin_seats(entry["layout"][cabin])
    chosen = all_seats if seat == "NSA" else [seat]
    if not set(chosen) <= set(all_seats):
        return NO_SEAT
    if release:
        blocked(ctx, flight).difference_update(chosen)
    else:
        blocked(ctx, flight).update(chosen)
    return seat_map(ctx, flight, date, cabin, dep, arr)


COMMANDS = {"BT:": bt}
