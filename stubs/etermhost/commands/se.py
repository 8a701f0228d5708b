"""Part of the stand-in airline host: SE, the seat map of one cabin on one segment of a flight.

Built from data["seatmaps"][flight] (see its _comment) and the seat sets seats() keeps in
ctx.state. The layout is the one SeCmdParser and SeatMap.parse read (compare the sample in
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

NO_FLIGHT = "FLIGHT NOT FOUND"
NO_SEGMENT = "SEGMENT NOT FOUND"
NO_CLASS = "CLASS NOT FOUND"

SE_RE = re.compile(r"SE:\s*(\w+)/(\w+)/(\w)/([A-Z]{3})([A-Z]{3})$", re.I)


def dcs(handler):
    """Answer only on a DCS path ($$OPEN TIPJ)."""
    def wrapped(ctx, cmd):
        if ctx.session.path != "TIPJ":
            return None
        return handler(ctx, cmd)
    return wrapped


def seats(ctx, flight, kind):
    """The set of seats of one kind ("taken" or "blocked") on a flight, kept in
    ctx.state["seats_" + kind][flight] and started from the data file (taken: the seat map's
    list and the seats of checked-in passengers). BT blocks and releases seats here; check-in
    marks the seats it gives as taken here, and releasing a seat unmarks it."""
    per_flight = ctx.state.setdefault("seats_" + kind, {})
    if flight not in per_flight:
        start = set(ctx.data.get("seatmaps", {}).get(flight, {}).get(kind, []))
        if kind == "taken":
            start |= {p["seat"] for p in ctx.data.get("passengers", [])
                      if p.get("flight") == flight and p.get("checked_in") and p.get("seat")}
        per_flight[flight] = start
    return per_flight[flight]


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
    taken, blocked = seats(ctx, flight, "taken"), seats(ctx, flight, "blocked")
    gold, exits = entry.get("gold", []), entry.get("exit_rows", [])
    multi = len(entry["legs"]) > 2

    def status(seat):
        if seat in taken:
            return "O" if multi else "."
        if seat in blocked:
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


@dcs
def se(ctx, cmd):
    m = SE_RE.match(cmd)
    if not m:
        return FORMAT
    return seat_map(ctx, *(g.upper() for g in m.groups()))


COMMANDS = {"SE:": se}
