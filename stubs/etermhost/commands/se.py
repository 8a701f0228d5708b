"""Part of the stand-in airline host: SE, the seat map of one cabin on one segment of a flight.

Built from data["seatmaps"][flight] (see its _comment) and the seats taken() and blocked()
give. The layout is the one SeCmdParser and SeatMap.parse read (compare the sample in
DcsInfoDaoImpl.createTestdata):
  SE:<flight>/<date>/<cabin>/<dep><arr> <aircraft>/<tail>   (type = word before the last "/")
   Y       4                  tens line: cabin letter, a row's tens digit over its units digit
   123456789012345            when that is 0 (and over the first row); units from column 3
  RF <one status a row> FR    a line per seat letter, highest letter on top; L left of the
  R  ================  R      first aisle, R right of it; an aisle ("=") is two lines of
  L  ================  L      "=", "E" on emergency-exit rows
  LA ................. AL
  (units and tens lines again, then "?": SeatMap.parseMap does not count a last line shorter
  than 10 characters)
Status: * free, . taken, X blocked, C gold-card seat; on a multi-segment flight A free and O
taken (TerminalGetSeatMap asks SY and then reads them as * and .).
"""
import re

from . import FORMAT
from .flights import NO_FLIGHT, current_flight, fly_date, passengers

NO_SEGMENT = "SEGMENT NOT FOUND"
NO_CLASS = "CLASS NOT FOUND"

SE_RE = re.compile(r"SE:\s*(\w+)/(\w+)/(\w)/([A-Z]{3})([A-Z]{3})$", re.I)


def taken(ctx, flight):
    """Seats taken on a flight: the seat map's list and the seats of checked-in passengers as
    this run has changed them (state["psg"], flights.passengers): check-in and seat release
    take and free seats there."""
    listed = set(ctx.data.get("seatmaps", {}).get(flight, {}).get("taken", []))
    return listed | {p["seat"] for p in passengers(ctx)
                     if p["flight"] == flight and p.get("checked_in") and p.get("seat")}


def blocked(ctx, flight):
    """Seats blocked on a flight: state["seats_blocked"][flight], started from the seat map's
    list; BT blocks and releases seats in it."""
    return ctx.state.setdefault("seats_blocked", {}).setdefault(
        flight, set(ctx.data.get("seatmaps", {}).get(flight, {}).get("blocked", [])))


def cabin_seats(layout):
    """Seat numbers of a cabin layout ({"rows": [first, last], "letters": "ABC=DEF"})."""
    first, last = layout["rows"]
    return ["%d%s" % (r, l) for r in range(first, last + 1) for l in layout["letters"] if l != "="]


def check(entry, cabin, dep, arr):
    """The error screen for an unknown flight, segment or cabin, else None."""
    if entry is None:
        return NO_FLIGHT
    legs = entry["legs"]
    if dep not in legs or arr not in legs[legs.index(dep) + 1:]:
        return NO_SEGMENT
    if cabin not in entry["layout"]:
        return NO_CLASS
    return None


def seat_map(ctx, flight, date, cabin, dep, arr):
    """The SE screen (BT answers with it too), or an error screen."""
    entry = ctx.data.get("seatmaps", {}).get(flight)
    error = check(entry, cabin, dep, arr)
    if error:
        return error
    layout = entry["layout"][cabin]
    first, last = layout["rows"]
    rows = range(first, last + 1)
    used, locked = taken(ctx, flight), blocked(ctx, flight)
    gold, exits = entry.get("gold", []), entry.get("exit_rows", [])
    multi = len(entry["legs"]) > 2

    def status(seat):
        if seat in used:
            return "O" if multi else "."
        if seat in locked:
            return "X"
        if seat in gold:
            return "C"
        return "A" if multi else "*"

    tens = [" ", cabin, " "] + [" "] * len(rows)
    for i, r in enumerate(rows):
        if r % 10 == 0 or (i == 0 and r >= 10):
            tens[3 + i] = str(r // 10 % 10)
    tens = "".join(tens).rstrip()
    units = "   " + "".join(str(r % 10) for r in rows)
    lines = ["SE:%s/%s/%s/%s%s %s/%s" % (flight, date, cabin, dep, arr, entry["aircraft"],
                                          entry["tail"]), tens, units]
    letters = layout["letters"]
    for pos in reversed(range(len(letters))):
        letter = letters[pos]
        if letter == "=":
            aisle = "".join("E" if r in exits else "=" for r in rows)
            lines += ["R  %s  R" % aisle, "L  %s  L" % aisle]
        else:
            side = "L" if pos < letters.find("=") else "R"
            cells = "".join(status("%d%s" % (r, letter)) for r in rows)
            lines.append("%s%s %s %s%s" % (side, letter, cells, letter, side))
    lines += [units, tens, "?", ""]
    return ctx.page("\r".join(lines))


def se(ctx, cmd):
    m = SE_RE.match(cmd)
    if not m or not fly_date(m.group(2)):
        return FORMAT
    current_flight(ctx, m.group(1))
    return seat_map(ctx, *(g.upper() for g in m.groups()))


COMMANDS = {"SE:": se}
