"""Part of the stand-in airline host: PU:<n>,SNR<seat>, move an accepted passenger to another seat (TerminalPUCommand).

Entry n of the session's last PR (commands/pr.py) must be accepted (else PASSENGER NOT
ACCEPTED) and the seat free in its cabin (else SEAT NOT AVAILABLE); state["psg"][ticket]
gets the new seat and the answer is "PU: ..." with the passenger's PR line. The PU1,... edit
forms are in commands/edit.py.
"""
import re

from . import FORMAT
from .flights import NO_PASSENGER
from .pa import answer, free_seats, listed
from .pw import NOT_ACCEPTED

SEAT_TAKEN = "SEAT NOT AVAILABLE"

PU_RE = re.compile(r"PU:(\d+),SNR(\w+)$", re.I)


def pu(ctx, cmd):
    m = PU_RE.match(cmd)
    if not m:
        return FORMAT
    found = listed(ctx, "pr_shown", int(m.group(1)))
    if found is None:
        return NO_PASSENGER
    flight, date, p = found
    if not p.get("checked_in"):
        return NOT_ACCEPTED
    seat = m.group(2).upper()
    if seat not in free_seats(ctx, flight, p["cabin"])[1]:
        return SEAT_TAKEN
    ctx.state["psg"].setdefault(p["ticket"], {}).update(seat=seat)
    return answer("PU", flight, date, [dict(p, **ctx.state["psg"][p["ticket"]])])


COMMANDS = {"PU:": pu}
