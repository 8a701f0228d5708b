"""Part of the stand-in airline host: PW-<n>, undo the acceptance of a passenger, as PwCmdGate / PwCmdParser read it.

PW-<n> releases entry n of the session's last PR (commands/pr.py): state["psg"][ticket] gets
checked_in false, no seat, deleted true; the answer is "PW: ..." with the passenger's PR line
and DELETED. A passenger released before gets PASSENGER ALREADY DELETED (PwCmdGate's abort
signal), one never accepted PASSENGER NOT ACCEPTED. The PW1,... edit forms are in
commands/edit.py.
"""
import re

from . import FORMAT
from .flights import NO_PASSENGER
from .pa import answer, listed

DELETED_BEFORE = "PASSENGER ALREADY DELETED"
NOT_ACCEPTED = "PASSENGER NOT ACCEPTED"

PW_RE = re.compile(r"PW-(\d+)$", re.I)


def pw(ctx, cmd):
    m = PW_RE.match(cmd)
    if not m:
        return FORMAT
    found = listed(ctx, "pr_shown", int(m.group(1)))
    if found is None:
        return NO_PASSENGER
    flight, date, p = found
    if not p.get("checked_in"):
        return DELETED_BEFORE if p.get("deleted") else NOT_ACCEPTED
    ctx.state["psg"].setdefault(p["ticket"], {}).update(checked_in=False, seat="", deleted=True)
    return answer("PW", flight, date, [dict(p, **ctx.state["psg"][p["ticket"]])]) + "\rACCEPTANCE DELETED"


COMMANDS = {"PW-": pw}
