"""Part of the stand-in airline host: PA, accept (check in) passengers, as PaCmdParser and PaComCmdParser read it.

PA<n>[,CHD1][,SNR<seat> | ,R<code> | ,RA][,O][,FF<card>],XBP accepts entry n of the session's
last PR (state["pr_shown"], commands/pr.py); PA:<n1>;<n2>[,RFW | ,RFI] accepts entries n1 and
n2 of its last PD list (state["pd_lists"], commands/pd.py) as companions side by side.
The acceptance goes to state["psg"][ticket]: checked_in, seat, bn (the flight's highest + 1),
agent (so PR, PD, SE and SY show it). SNR<seat> gives that seat, an exit-row seat too; a seat
taken, blocked or not in the cabin gives the first free seat instead (the client then rolls
the acceptance back). R<code> with W gives a window seat, with I an aisle seat, otherwise (RA,
no seat option) the first free seat; chosen seats skip exit rows and gold-card seats.
Refused: a passenger already accepted (ALREADY ACCEPTED), one with an "infant" when the seat
map's "infants" limit of accepted passengers with infants is reached (INFANT COUNT CONFLICT),
no free seat (NO SEAT AVAILABLE). The answer: "PA: <flight>/<date> <dep>", the boarding line
as PD's (GTD/, BDT, SD, ED, SA, FT), then a "  n." PR line a passenger (BN at column 26, seat
at 33) with its " FF/" line.
"""
import re

from . import FORMAT
from .flights import NO_PASSENGER, code, ddmmmyy, passengers
from .pr import passenger_line
from .se import blocked, cabin_seats, taken

ALREADY = "ALREADY ACCEPTED"
INFANT = "INFANT COUNT CONFLICT"
NO_SEAT = "NO SEAT AVAILABLE"

PA_ONE = re.compile(r"PA(\d+)((?:,[^,]*)*)$", re.I)
PA_TWO = re.compile(r"PA:(\d+);(\d+)(?:,R(\w+))?$", re.I)


def listed(ctx, key, n):
    """(flight, date, passenger) of entry n of the session's last PR or PD list, or None."""
    last = ctx.state[key].get(ctx.session.pid)
    if not last or not 1 <= n <= len(last["tickets"]):
        return None
    found = [p for p in passengers(ctx, last["flight"]) if p["ticket"] == last["tickets"][n - 1]]
    return last["flight"], last["date"], found[0]


def answer(head, flight, date, psgs, extra=()):
    """A PA/PU/PW screen: header, extra lines, a PR line and FF line a passenger."""
    lines = ["\x1e%s: %s/%s %s" % (head, code(flight), ddmmmyy(date), flight["dep"])] + list(extra)
    for n, p in enumerate(psgs, 1):
        lines.append(passenger_line(n, p, flight))
        if p.get("ff"):
            lines.append(" " * 40 + "FF/" + p["ff"])
    return "\r".join(lines)


def free_seats(ctx, flight, cabin):
    """The flight's seat map entry and its cabin's seats neither taken nor blocked, in order."""
    entry = ctx.data.get("seatmaps", {}).get(code(flight))
    if entry is None or cabin not in entry["layout"]:
        return entry, []
    used = taken(ctx, code(flight)) | blocked(ctx, code(flight))
    return entry, [s for s in cabin_seats(entry["layout"][cabin]) if s not in used]


def pick(entry, cabin, seats, option, pair=False):
    """The first of seats (or two side by side) for an R option: W window, I aisle; none: []."""
    letters = entry["layout"][cabin]["letters"]
    window = {letters[0], letters[-1]}
    aisle = {l for i, l in enumerate(letters) if l != "=" and "=" in letters[max(i - 1, 0):i + 2]}
    want = window if "W" in option else aisle if "I" in option else None
    usable = [s for s in seats if int(s[:-1]) not in entry.get("exit_rows", [])
              and s not in entry.get("gold", [])]
    for seat in usable:
        group = [seat]
        if pair:
            nxt = letters.find(seat[-1]) + 1
            group.append(seat[:-1] + letters[nxt:nxt + 1])
            if group[1] not in usable:
                continue
        if want is None or want & {s[-1] for s in group}:
            return group
    return []


def accept(ctx, flight, p, seat):
    bn = max([q.get("bn") or 0 for q in passengers(ctx, flight)]) + 1
    ctx.state["psg"].setdefault(p["ticket"], {}).update(
        checked_in=True, seat=seat, bn=bn, agent=ctx.session.agent["agent"], deleted=False)


def refusal(ctx, entry, flight, p):
    if p.get("checked_in"):
        return ALREADY
    limit = (entry or {}).get("infants")
    if p.get("infant") and limit is not None and limit <= len(
            [q for q in passengers(ctx, flight) if q.get("checked_in") and q.get("infant")]):
        return INFANT
    return None


def pa_one(ctx, m):
    found = listed(ctx, "pr_shown", int(m.group(1)))
    if found is None:
        return NO_PASSENGER
    flight, date, p = found
    options = [o.upper() for o in m.group(2).split(",") if o]
    entry, seats = free_seats(ctx, flight, p["cabin"])
    error = refusal(ctx, entry, flight, p)
    if error:
        return error
    wanted = [o[3:] for o in options if o.startswith("SNR") and o[3:] in seats]
    codes = [o[1:] for o in options if o.startswith("R")]
    chosen = wanted or (pick(entry, p["cabin"], seats, codes[0] if codes else "") if seats else [])
    if not chosen:
        return NO_SEAT
    accept(ctx, flight, p, chosen[0])
    return answer("PA", flight, date, [dict(p, **ctx.state["psg"][p["ticket"]])], [boarding(flight)])


def pa_two(ctx, m):
    found = [listed(ctx, "pd_lists", int(n)) for n in m.group(1, 2)]
    if None in found:
        return NO_PASSENGER
    flight, date = found[0][0], found[0][1]
    psgs = [f[2] for f in found]
    entry, seats = free_seats(ctx, flight, psgs[0]["cabin"])
    for p in psgs:
        error = refusal(ctx, entry, flight, p)
        if error:
            return error
    chosen = pick(entry, psgs[0]["cabin"], seats, (m.group(3) or "").upper(), pair=True) if seats else []
    if not chosen:
        return NO_SEAT
    for p, seat in zip(psgs, chosen):
        accept(ctx, flight, p, seat)
    return answer("PA", flight, date, [dict(p, **ctx.state["psg"][p["ticket"]]) for p in psgs],
                  [boarding(flight)])


def boarding(flight):
    std, sta = int(flight["std"]), int(flight["sta"])
    minutes = (sta // 100 * 60 + sta % 100 - std // 100 * 60 - std % 100) % 1440
    return "%s  GTD/%s  BDT%s  SD%s  ED%s  SA%s  FT%02d%02d" % (
        flight["aircraft"], flight["gate"], flight["boarding"], flight["std"], flight["std"],
        flight["sta"], minutes // 60, minutes % 60)


def pa(ctx, cmd):
    m = PA_ONE.match(cmd)
    if m:
        return pa_one(ctx, m)
    m = PA_TWO.match(cmd)
    if m:
        return pa_two(ctx, m)
    return FORMAT


COMMANDS = {"PA": pa}
