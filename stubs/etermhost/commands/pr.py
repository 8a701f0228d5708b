"""Part of the stand-in airline host: PR, a passenger's record, as PrCmdParser / PrCmdParserEx read it.

PR:<flight>/<ddMMM>*<dep>,ET<ticket> | ,BN<boarding no> | ,SN<seat> | ,1<name (prefix)>
PR<n>PD: entry n of the session's last PD list (commands/pd.py).
The session keeps the passengers of its last PR record or list in state["pr_shown"][pid]
(flight, date, tickets): PA1, PW-1 and PU:1 act on entry 1 of it (commands/pa.py).
One match gives the record (passenger line "  1." with BN at column 26, seat 33, cabin 40,
destination 42, then the edits of commands/edit.py: SSR codes, INF1, BAG<n>/<kg>; their
lines ET TKNE/INF, INF-, BAGTAG/, PSM-//, MSG- after CNIN/, then CTC- for a "ctc"); several
give the list "  1." "  2." ... that PrCmdGate refuses.
"""
import re

from . import FORMAT
from .flights import NO_FLIGHT, NO_PASSENGER, code, current_flight, ddmmm, ddmmmyy, find_flight, fly_date, passengers, usas

PR_FORM = re.compile(r"PR:\s*(\w+)/(\w{5})(?:\d\d)?\*([A-Z]{3}),(ET|BN|SN|1)(.+)$", re.I)
PR_PD = re.compile(r"PR(\d+)PD$", re.I)


def setup(data, state):
    state["pr_shown"] = {}


def shown(ctx, flight, date, found):
    """The PR screen of found, kept as the session's last PR."""
    ctx.state["pr_shown"][ctx.session.pid] = {"flight": flight, "date": date,
                                              "tickets": [p["ticket"] for p in found]}
    return screen(flight, date, found)


def passenger_line(n, p, flight):
    bn = "BN%03d" % p["bn"] if p.get("checked_in") else ""
    return "%3d. %-21s%-5s  %-4s   %s %s" % (n, p["en"], bn, p.get("seat", ""), p["cabin"], flight["arr"])


def edited(p):
    """The PU1/PW1 edits (commands/edit.py) on the passenger line: SSR codes, INF1, BAG<n>/<kg> last."""
    return "".join(" " + c for c in p.get("ssr", [])) + (" INF1" if p.get("infant") else "") + (
        " BAG%d/%d" % (p["bags"], p["bag_weight"]) if p.get("bags") else "")


def edited_lines(p):
    """The PU1/PW1 edits on lines of their own: the infant's ticket and name, bag tags, PSM, MSG."""
    lines = []
    if p.get("infant"):
        if p.get("infant_ticket"):
            lines.append(" " * 40 + "ET TKNE/INF" + p["infant_ticket"])
        lines.append(" " * 40 + "INF-" + p["infant"])
    if p.get("bag_tags"):
        lines.append(" " * 40 + "BAGTAG/" + "/".join(p["bag_tags"]))
    if p.get("psm"):
        lines.append("PSM-//" + " ".join(p["psm"]))
    return lines + ["MSG-" + m for m in p.get("msg", [])]


def screen(flight, date, found):
    head = "\x1ePR: %s/%s%s%s,%d" % (code(flight), ddmmmyy(date),
                                     found[0]["cabin"] if len(found) == 1 else "*", flight["dep"], len(found))
    if len(found) > 1:
        return "\r".join([head] + [passenger_line(n, p, flight) for n, p in enumerate(found, 1)])
    p = found[0]
    lines = ["%-36sPNR RL  %s" % (head, p["pnr"])]
    if p.get("crs_pnr"):
        lines.append(" " * 35 + "CRS RL  " + p["crs_pnr"])
    lines.append(passenger_line(1, p, flight) + edited(p))
    more = [("FF/", "ff"), ("ET TKNE/", "ticket"), ("FOID/NI", "id_card"), ("FOID/PP", "passport")]
    lines += [" " * 40 + label + p[key] + ("/1" if key == "ticket" else "") for label, key in more if p.get(key)]
    if p.get("cn"):
        lines.append(" " * 40 + "CNIN/" + usas(p["cn"]))
    lines += edited_lines(p)
    if p.get("ctc"):
        lines.append("CTC-" + p["ctc"])
    if p.get("checked_in"):
        lines.append("     ACC %s AGT%s/%s" % (flight["dep"], p.get("agent", ""), ddmmm(date)))
    return "\r".join(lines)


def pr(ctx, cmd):
    m = PR_PD.match(cmd)
    if m:
        listed = ctx.state["pd_lists"].get(ctx.session.pid)
        n = int(m.group(1))
        if not listed or not 1 <= n <= len(listed["tickets"]):
            return NO_PASSENGER
        found = [p for p in passengers(ctx, listed["flight"]) if p["ticket"] == listed["tickets"][n - 1]]
        return shown(ctx, listed["flight"], listed["date"], found)
    m = PR_FORM.match(cmd)
    date = m and fly_date(m.group(2))
    if not date:
        return FORMAT
    flight = find_flight(ctx, current_flight(ctx, m.group(1)), m.group(3))
    if flight is None:
        return NO_FLIGHT
    key, value = m.group(4).upper(), m.group(5).strip().upper()
    psgs = passengers(ctx, flight)
    if key == "ET":
        found = [p for p in psgs if p["ticket"] == value]
    elif key == "BN":
        found = [p for p in psgs if p.get("checked_in") and value.isdigit() and p["bn"] == int(value)]
    elif key == "SN":
        found = [p for p in psgs if p.get("seat") == value]
    else:
        found = [p for p in psgs if p["en"].startswith(value)]
    return shown(ctx, flight, date, found) if found else NO_PASSENGER


COMMANDS = {"PR": pr}
