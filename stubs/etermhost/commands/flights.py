"""Part of the stand-in airline host: DCS flights and passengers shared by the DCS modules (no commands).

data["flights"]: [{"carrier", "number", "dep", "arr", "std", "sta" (HHMM), "aircraft", "gate",
"boarding" (HHMM), "status" (OP when left out, CI, CL), "cabins": {class: {"seats", "fare"}}}],
an entry a leg; every flight operates every day, so any date in a command finds it.
data["passengers"]: [{"flight" (carrier + number), "en", "cn", "cabin", "seat", "ticket",
"pnr", "crs_pnr", "id_card", "passport", "ff", "checked_in", "bn", "agent"}]; keys other
than flight, en, cabin, ticket and pnr may be left out.
Per-run changes (check-in, seat, ...) go to state["psg"][ticket] = {key: new value}; the
passengers() view merges them, the data dict is never changed.
state["current_flight"][pid]: the session's current flight (current_flight()).
"""
import datetime

NO_FLIGHT = "FLIGHT NOT FOUND"
NO_PASSENGER = "PASSENGER NOT FOUND"
MONTHS = ["JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"]


def setup(data, state):
    state["psg"] = {}
    state["current_flight"] = {}


def code(flight):
    return flight["carrier"] + flight["number"]


def find_flight(ctx, flt, dep=None):
    """The flight by carrier + number (or number alone), departing dep if given, or None."""
    for f in ctx.data.get("flights", []):
        if flt.upper() in (code(f), f["number"]) and (dep is None or dep.upper() == f["dep"]):
            return f
    return None


def current_flight(ctx, flt):
    """The flight a command names (PR, PD, SE, SY); one that exists becomes the session's current
    flight. An empty one means the current flight ("" when the session has none)."""
    current = ctx.state["current_flight"]
    if not flt:
        return current.get(ctx.session.pid, "")
    found = find_flight(ctx, flt)
    if found:
        current[ctx.session.pid] = code(found)
    return flt


def passengers(ctx, flight=None):
    """Passengers (of one flight, or all) with this run's changes from state["psg"] applied."""
    changes = ctx.state["psg"]
    return [dict(p, **changes.get(p["ticket"], {})) for p in ctx.data.get("passengers", [])
            if flight is None or p["flight"] == code(flight)]


def fly_date(ddmmm):
    """A command's ddMMM as the date with that day and month nearest to today, or None."""
    day, month = ddmmm[:2], ddmmm[2:].upper()
    if len(ddmmm) != 5 or not day.isdigit() or month not in MONTHS:
        return None
    today = datetime.date.today()
    dates = []
    for year in (today.year - 1, today.year, today.year + 1):
        try:
            dates.append(datetime.date(year, MONTHS.index(month) + 1, int(day)))
        except ValueError:
            pass
    return min(dates, key=lambda d: abs(d - today)) if dates else None


def ddmmm(date):
    return "%02d%s" % (date.day, MONTHS[date.month - 1])


def ddmmmyy(date):
    return ddmmm(date) + "%02d" % (date.year % 100)


def usas(text):
    """Chinese text as the host sends it: ESC SO, each GB2312 byte with its high bit cleared, ESC SI."""
    return "\x1b\x0e" + "".join(chr(b & 0x7F) for b in text.encode("gb2312")) + "\x1b\x0f"
